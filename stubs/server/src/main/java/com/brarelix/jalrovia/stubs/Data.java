/*
 * Part of the local stand-in server (stubs/server). This file: the in-memory state behind every stand-in API,
 * loaded from stub-data.json, and the rules both the GraphQL and the REST stand-ins apply to it (users, plates,
 * shares, parking sessions, cards, trading hours). Changes live until the process stops.
 */
package com.brarelix.jalrovia.stubs;

import java.io.IOException;
import java.io.InputStream;
import java.security.SecureRandom;
import java.time.Instant;
import java.time.LocalDate;
import java.time.LocalTime;
import java.time.ZoneId;
import java.time.temporal.ChronoUnit;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Set;
import java.util.function.Predicate;
import java.util.regex.Pattern;

@SuppressWarnings("unchecked")
final class Data {
    static final Set<String> REGIONS = Set.of("NSW", "VIC", "QLD", "SA", "WA", "TAS", "NT", "ACT", "NZ");
    static final Pattern EMAIL = Pattern.compile("^[^@\\s]+@[^@\\s]+\\.[^@\\s]+$");
    static final Pattern PLATE = Pattern.compile("^[A-Z0-9]{1,9}$");
    private static final String[] INDEXED = {"centres", "categories", "retailers", "stores", "entries", "loyaltyPrograms", "users", "memberships"};

    final Map<String, Object> root;
    private final Map<String, Map<String, Object>> byId = new HashMap<>();
    final SecureRandom random = new SecureRandom();
    /** Payment iframe sessions: id -> {user, callbackUrl}. */
    final Map<String, Map<String, Object>> cardSessions = new HashMap<>();

    Data(Map<String, Object> root) {
        this.root = root;
        for (String key : INDEXED) list(key).forEach(this::index);
    }

    static Data load() {
        try (InputStream in = Data.class.getResourceAsStream("/stub-data.json")) {
            return new Data(Http.JSON.readValue(Objects.requireNonNull(in), Map.class));
        } catch (IOException e) {
            throw new IllegalStateException("cannot read stub-data.json", e);
        }
    }

    void index(Map<String, Object> m) {
        byId.put((String) m.get("id"), m);
    }

    List<Map<String, Object>> list(String key) {
        return (List<Map<String, Object>>) root.computeIfAbsent(key, k -> new ArrayList<>());
    }

    Map<String, Object> byId(String id) {
        return byId.get(id);
    }

    static <T> T first(List<T> list, Predicate<T> p) {
        for (T t : list) if (p.test(t)) return t;
        return null;
    }

    static List<Map<String, Object>> filter(List<Map<String, Object>> list, Predicate<Map<String, Object>> p) {
        List<Map<String, Object>> out = new ArrayList<>();
        for (Map<String, Object> m : list) if (p.test(m)) out.add(m);
        return out;
    }

    String token(String prefix, int bytes) {
        byte[] b = new byte[bytes];
        random.nextBytes(b);
        StringBuilder sb = new StringBuilder(prefix);
        for (byte x : b) sb.append(String.format("%02x", x));
        return sb.toString();
    }

    static Map<String, Object> map(Object... kv) {
        Map<String, Object> m = new LinkedHashMap<>();
        for (int i = 0; i < kv.length; i += 2) m.put((String) kv[i], kv[i + 1]);
        return m;
    }

    static Map<String, Object> pick(Map<String, Object> m, String... keys) {
        Map<String, Object> out = new LinkedHashMap<>();
        for (String k : keys) out.put(k, m.get(k));
        return out;
    }

    static String now() {
        return Instant.now().truncatedTo(ChronoUnit.SECONDS).toString();
    }

    static String str(Map<String, Object> m, String key) {
        Object v = m.get(key);
        return v == null ? null : v.toString();
    }

    static String required(Map<String, Object> m, String key) {
        String v = str(m, key);
        if (v == null || v.isBlank()) throw StubError.invalid(key + " is required");
        return v.trim();
    }

    // ---- users and centres ----

    Map<String, Object> user(String id) {
        Map<String, Object> u = id == null ? null : byId(id);
        if (u == null || !list("users").contains(u)) throw StubError.unauthenticated();
        return u;
    }

    Map<String, Object> userByEmail(String email) {
        return first(list("users"), u -> email.equalsIgnoreCase(str(u, "email")));
    }

    /** Auth0 creates an account on a first sign-in; so does the stand-in, with an empty profile (no parking profile yet: no parker type). */
    Map<String, Object> createUser(String email) {
        int n = 1001 + list("users").size();
        while (byId("u-" + n) != null) n++;
        Map<String, Object> u = map("id", "u-" + n, "email", email.toLowerCase(), "firstName", null, "lastName", null, "mobile", null,
                "jalroviaPlusCustomer", null, "featureManagementTags", new ArrayList<>(), "reviewRequired", new ArrayList<>(),
                "jalroviaPlus", map("onboardingCompleted", null, "onboardingCompletedAt", null, "termsAndConditionsAccepted", null,
                        "termsAndConditionsAcceptedAt", null, "pushNotificationMarketingOptIn", false, "emailMarketingOptIn", false, "primaryCentre", null),
                "jalroviaServices", new ArrayList<>(),
                "parking", map("homeCentre", null, "parkerType", null, "disabled", false, "retailer", null, "card", null),
                "rewards", map("message", null, "currentBalance", 0.0, "pendingBalance", 0.0, "burnMessage", null),
                "timerNotifications", new ArrayList<>(), "parkingTransactions", new ArrayList<>());
        list("users").add(u);
        index(u);
        return u;
    }

    void deleteUser(Map<String, Object> u) {
        String id = str(u, "id");
        list("users").remove(u);
        list("vehicles").removeIf(v -> id.equals(v.get("owner")));
        list("shares").removeIf(s -> id.equals(s.get("owner")) || id.equals(s.get("sharee")));
        list("memberships").removeIf(m -> id.equals(m.get("owner")));
        list("giftCards").forEach(c -> { if (id.equals(c.get("owner"))) c.put("status", "CLOSED"); });
    }

    Map<String, Object> centreBySlug(String slug) {
        Map<String, Object> c = slug == null ? null : first(list("centres"), x -> slug.equals(x.get("slug")) || slug.equals(x.get("id")));
        if (c == null) throw StubError.notFound("Centre " + slug);
        return c;
    }

    // ---- plates, shares and parking ----

    static String plate(String raw) {
        String p = raw == null ? "" : raw.replaceAll("\\s", "").toUpperCase();
        if (!PLATE.matcher(p).matches()) throw StubError.invalid("Invalid licence plate");
        return p;
    }

    static String region(String raw) {
        String r = raw == null ? "" : raw.trim().toUpperCase();
        if (!REGIONS.contains(r)) throw StubError.invalid("Invalid registeredIn: " + raw);
        return r;
    }

    List<Map<String, Object>> owned(String uid) {
        return filter(list("vehicles"), v -> uid.equals(v.get("owner")));
    }

    Map<String, Object> vehicle(String plate) {
        return first(list("vehicles"), v -> plate.equals(v.get("plate")));
    }

    /** Shares the user is the sharee of: accepted ones, and invitations sent to the user's email. */
    List<Map<String, Object>> sharedWith(Map<String, Object> u) {
        return filter(list("shares"), s -> u.get("id").equals(s.get("sharee"))
                || (s.get("sharee") == null && "invited".equals(s.get("state")) && str(u, "email").equalsIgnoreCase(str(s, "email"))));
    }

    Map<String, Object> share(String token) {
        Map<String, Object> s = first(list("shares"), x -> x.get("token").equals(token));
        if (s == null) throw StubError.notFound("Vehicle share");
        return s;
    }

    /**
     * The user's vehicles, owned and shared with them, with the fields both the GraphQL MiraVan (ParkingOwnedVehicle /
     * ParkingSharedVehicle) and the REST profile (VehicleResponse: type, token, state, owner, vehicle, shares) read.
     */
    List<Map<String, Object>> vehicles(Map<String, Object> u) {
        Object parkerType = ((Map<String, Object>) u.get("parking")).get("parkerType");
        List<Map<String, Object>> out = new ArrayList<>();
        for (Map<String, Object> v : owned(str(u, "id"))) {
            List<Map<String, Object>> shares = new ArrayList<>();
            for (Map<String, Object> s : list("shares")) {
                if (v.get("plate").equals(s.get("plate"))) shares.add(map("token", s.get("token"), "state", s.get("state"), "email", s.get("email")));
            }
            boolean card = hasCard(str(u, "id"));
            out.add(map("__typename", "ParkingOwnedVehicle", "type", "owned", "plate", v.get("plate"), "registeredIn", v.get("registeredIn"),
                    "parkerType", parkerType, "isPrimary", v.get("isPrimary"), "shares", shares, "owner", map("email", u.get("email")),
                    "vehicle", map("plate", v.get("plate"), "registeredIn", v.get("registeredIn"), "hasPaymentMethod", card)));
        }
        for (Map<String, Object> s : sharedWith(u)) {
            Map<String, Object> v = vehicle(str(s, "plate"));
            Object ownerEmail = byId(str(s, "owner")).get("email");
            boolean card = hasCard(str(s, "owner"));
            out.add(map("__typename", "ParkingSharedVehicle", "type", "shared", "plate", v.get("plate"), "registeredIn", v.get("registeredIn"),
                    "parkerType", parkerType, "hasPaymentMethod", card, "token", s.get("token"), "state", s.get("state"),
                    "share", map("state", s.get("state"), "token", s.get("token"), "email", ownerEmail), "owner", map("email", ownerEmail),
                    "vehicle", map("plate", v.get("plate"), "registeredIn", v.get("registeredIn"), "hasPaymentMethod", card), "shares", List.of()));
        }
        return out;
    }

    boolean hasCard(String uid) {
        Map<String, Object> owner = byId(uid);
        return owner != null && ((Map<String, Object>) owner.get("parking")).get("card") != null;
    }

    Map<String, Object> addPlate(Map<String, Object> u, String rawPlate, String rawRegion, String centre) {
        String p = plate(rawPlate), r = region(rawRegion);
        if (centre != null && !centre.isBlank()) centreBySlug(centre);
        Map<String, Object> existing = vehicle(p);
        if (existing != null) {
            throw new StubError(409, "CONFLICT", u.get("id").equals(existing.get("owner"))
                    ? "Licence plate " + p + " is already on your account" : "Licence plate " + p + " is registered to another account");
        }
        Map<String, Object> v = map("plate", p, "registeredIn", r, "owner", u.get("id"), "isPrimary", owned(str(u, "id")).isEmpty());
        list("vehicles").add(v);
        Map<String, Object> parking = (Map<String, Object>) u.get("parking");
        if (parking.get("homeCentre") == null && centre != null && !centre.isBlank()) parking.put("homeCentre", centreBySlug(centre).get("slug"));
        return v;
    }

    void removePlate(Map<String, Object> u, String rawPlate, String rawRegion) {
        String p = plate(rawPlate), r = region(rawRegion);
        Map<String, Object> v = vehicle(p);
        if (v == null || !u.get("id").equals(v.get("owner")) || !r.equals(v.get("registeredIn"))) throw StubError.notFound("Licence plate " + p);
        list("vehicles").remove(v);
        list("shares").removeIf(s -> p.equals(s.get("plate")));
        list("sessions").removeIf(s -> p.equals(s.get("plate")));
        if (Boolean.TRUE.equals(v.get("isPrimary"))) owned(str(u, "id")).stream().findFirst().ifPresent(x -> x.put("isPrimary", true));
    }

    Map<String, Object> createShare(Map<String, Object> u, String rawPlate, String rawRegion, String email) {
        String p = plate(rawPlate), r = region(rawRegion);
        Map<String, Object> v = vehicle(p);
        if (v == null || !u.get("id").equals(v.get("owner")) || !r.equals(v.get("registeredIn"))) throw StubError.notFound("Licence plate " + p);
        if (email == null || !EMAIL.matcher(email.trim()).matches()) throw StubError.invalid("Invalid email address");
        String e = email.trim().toLowerCase();
        if (e.equalsIgnoreCase(str(u, "email"))) throw StubError.invalid("You cannot share a plate with yourself");
        if (first(list("shares"), s -> p.equals(s.get("plate")) && e.equalsIgnoreCase(str(s, "email"))) != null) {
            throw new StubError(409, "CONFLICT", "Plate " + p + " is already shared with " + e);
        }
        Map<String, Object> s = map("token", token("shr-", 3), "plate", p, "owner", u.get("id"), "email", e, "sharee", null, "state", "invited");
        list("shares").add(s);
        return s;
    }

    void acceptShare(Map<String, Object> u, String token) {
        Map<String, Object> s = share(token);
        if (u.get("id").equals(s.get("owner"))) throw StubError.invalid("You cannot accept a share of your own plate");
        if ("accepted".equals(s.get("state")) && !u.get("id").equals(s.get("sharee"))) throw new StubError(409, "CONFLICT", "This invitation was already accepted");
        s.put("state", "accepted");
        s.put("sharee", u.get("id"));
    }

    void removeShare(Map<String, Object> u, String token) {
        Map<String, Object> s = share(token);
        if (!u.get("id").equals(s.get("owner")) && !u.get("id").equals(s.get("sharee"))) throw StubError.notFound("Vehicle share");
        list("shares").remove(s);
    }

    /** Plates whose sessions the user may see: owned ones and accepted shares, with the relation. */
    Map<String, String> accessiblePlates(Map<String, Object> u) {
        Map<String, String> out = new LinkedHashMap<>();
        owned(str(u, "id")).forEach(v -> out.put(str(v, "plate"), "owned"));
        sharedWith(u).forEach(s -> { if ("accepted".equals(s.get("state"))) out.putIfAbsent(str(s, "plate"), "shared"); });
        return out;
    }

    /** One neutral record per accessible plate at the centre; "present" tells whether a session is open. */
    List<Map<String, Object>> sessions(Map<String, Object> u, String centreSlug) {
        String slug = str(centreBySlug(centreSlug), "slug");
        List<Map<String, Object>> out = new ArrayList<>();
        accessiblePlates(u).forEach((plate, relation) -> {
            Map<String, Object> s = first(list("sessions"), x -> plate.equals(x.get("plate")) && slug.equals(x.get("centre")));
            Map<String, Object> v = vehicle(plate);
            String owner = v == null ? null : str(v, "owner");
            Map<String, Object> r = map("plate", plate, "present", s != null, "relation", relation,
                    "parkerType", ((Map<String, Object>) u.get("parking")).get("parkerType"),
                    "paymentMethod", owner != null && hasCard(owner) ? "AUTO_CARD" : "PAYSTATION",
                    "timerNotificationOn", ((List<Object>) u.get("timerNotifications")).contains(slug + ":" + plate));
            if (s != null) {
                r.putAll(map("type", "valet".equals(s.get("type")) ? "valet" : relation,
                        "valetTicketNumber", s.get("valetTicketNumber"), "valetStatus", s.get("valetStatus"), "discounts", s.get("discounts")));
            }
            // A car left with the valet has no car-park entry: only its valet ticket and status are served.
            if (s != null && s.get("enteredMinutesAgo") != null) {
                Instant entered = Instant.now().truncatedTo(ChronoUnit.SECONDS).minus(((Number) s.get("enteredMinutesAgo")).longValue(), ChronoUnit.MINUTES);
                int base = ((Number) s.get("baseFreeParkingDurationInMinutes")).intValue();
                String reason = str(s, "freeParkingReason");
                // freeParking marks a session free as a whole (a free-parking reason); the free period is entry + base minutes.
                r.putAll(map("enteredAt", entered.toString(), "base", base, "freeParkingReason", reason, "freeParking", reason != null,
                        "freeStart", reason == null ? null : entered.toString(),
                        "freeEnd", reason == null ? null : entered.plus(12, ChronoUnit.HOURS).toString()));
            }
            out.add(r);
        });
        return out;
    }

    Map<String, Object> openSession(Map<String, Object> u, String centreSlug, String rawPlate) {
        String p = plate(rawPlate), slug = str(centreBySlug(centreSlug), "slug");
        if (!accessiblePlates(u).containsKey(p)) throw StubError.notFound("Licence plate " + p);
        Map<String, Object> s = first(list("sessions"), x -> p.equals(x.get("plate")) && slug.equals(x.get("centre")));
        if (s == null) throw StubError.notFound("Parking session for " + p + " at " + slug);
        return s;
    }

    void valetPickup(Map<String, Object> u, String centreSlug, String plate) {
        Map<String, Object> s = openSession(u, centreSlug, plate);
        if (!"valet".equals(s.get("type"))) throw StubError.invalid("Vehicle is not valet parked");
        if (!"checked_in".equals(s.get("valetStatus"))) throw new StubError(409, "CONFLICT", "Pickup already requested (status " + s.get("valetStatus") + ")");
        s.put("valetStatus", "pending");
        s.put("pickupRequestedAt", now());
    }

    /** Applies cinema codes to the user's open sessions at the centre; answers like the REST ValidatedVehicles. */
    Map<String, Object> cinemaValidation(Map<String, Object> u, String centreSlug, List<Object> otps) {
        Map<String, Object> c = centreBySlug(centreSlug);
        List<String> validated = new ArrayList<>(), existing = new ArrayList<>(), errors = new ArrayList<>();
        if (otps == null || otps.isEmpty()) throw StubError.invalid("otp is required");
        boolean anyValid = false;
        for (Object o : otps) {
            if (((List<Object>) c.getOrDefault("cinemaOtps", List.of())).contains(String.valueOf(o))) anyValid = true;
            else errors.add("Code " + o + " is not valid at " + c.get("title"));
        }
        if (anyValid) {
            errors.clear();
            for (Map<String, Object> r : sessions(u, centreSlug)) {
                if (!Boolean.TRUE.equals(r.get("present"))) continue;
                String p = str(r, "plate");
                Map<String, Object> s = first(list("sessions"), x -> p.equals(x.get("plate")) && c.get("slug").equals(x.get("centre")));
                List<Map<String, Object>> d = (List<Map<String, Object>>) s.computeIfAbsent("discounts", k -> new ArrayList<>());
                if (first(d, x -> "Cinema".equals(x.get("name"))) != null) existing.add(p);
                else { d.add(map("name", "Cinema")); validated.add(p); }
            }
            if (validated.isEmpty() && existing.isEmpty()) errors.add("No vehicle of yours is parked at " + c.get("title"));
        }
        return map("validated", validated, "existingValidations", existing, "errors", errors);
    }

    Map<String, Object> startCardSession(Map<String, Object> u, String callbackUrl, String base) {
        if (callbackUrl == null || callbackUrl.isBlank()) throw StubError.invalid("callback_url is required");
        String id = token("pay-", 8);
        cardSessions.put(id, map("user", u.get("id"), "callbackUrl", callbackUrl));
        return map("sessionId", id, "url", base + "/parking/payment/" + id);
    }

    void removeCard(Map<String, Object> u) {
        Map<String, Object> parking = (Map<String, Object>) u.get("parking");
        if (parking.get("card") == null) throw StubError.notFound("Saved card");
        parking.put("card", null);
    }

    // ---- trading hours ----

    /** Hours of a centre or store on one day: {date, day, special, closed, open, close, description}. */
    Map<String, Object> hoursOn(Map<String, Object> centre, Map<String, Object> store, LocalDate date) {
        String day = date.getDayOfWeek().name();
        Map<String, Object> special = first((List<Map<String, Object>>) centre.getOrDefault("specialHours", List.of()), h -> date.toString().equals(h.get("date")));
        List<String> times;
        String description = day.charAt(0) + day.substring(1).toLowerCase();
        if (special != null) {
            times = Boolean.TRUE.equals(special.get("closed")) ? null : (List<String>) special.get("open");
            description = str(special, "description");
        } else {
            Map<String, Object> hours = (Map<String, Object>) (store != null && store.get("hours") != null ? store.get("hours") : centre.get("hours"));
            times = (List<String>) (hours.containsKey(day) ? hours.get(day) : hours.get("default"));
        }
        boolean closed = times == null;
        String open = closed ? "00:00" : times.get(0), close = closed ? "00:00" : times.get(1);
        String status = closed ? "CLOSED" : LocalTime.parse(close).isBefore(LocalTime.parse(open)) ? "OVERNIGHT" : "NORMAL";
        return map("date", date.toString(), "day", day, "special", special != null, "closed", closed, "open", open, "close", close,
                "status", status, "description", description);
    }

    static LocalDate today(Map<String, Object> centre) {
        return LocalDate.now(ZoneId.of(String.valueOf(centre.getOrDefault("timeZone", "UTC"))));
    }
}
