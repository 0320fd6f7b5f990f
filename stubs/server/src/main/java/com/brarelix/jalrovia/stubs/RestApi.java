/*
 * Part of the local stand-in server (stubs/server). This file: stand-ins for the REST APIs the app calls with
 * Retrofit -- the identity API (identity/api/v1/..., identity/api/IdentityApi.kt + app/identity/IdentityRepository.kt),
 * the parking API (parking/api/v1/..., parking/api/ParkingService.kt, SharePlateService.kt, UserService.kt),
 * push registration (push/api/v1/...; the app's PushNotificationService interface is missing from the tree, so
 * these paths are the stand-in's own) and a payment-gateway page for the card iframe session. Errors use the
 * ParkdentityError body the app parses: {"error":{"message":"..."}}.
 */
package com.brarelix.jalrovia.stubs;

import java.io.IOException;
import java.io.ByteArrayOutputStream;
import java.nio.charset.StandardCharsets;
import java.time.LocalDate;
import java.time.format.DateTimeParseException;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

@SuppressWarnings("unchecked")
final class RestApi {
    private final Data data;
    private final AuthApi auth;

    RestApi(Data data, AuthApi auth) {
        this.data = data;
        this.auth = auth;
    }

    boolean handles(String path) {
        return path.startsWith("/identity/api/v1/") || path.startsWith("/parking/api/v1/") || path.startsWith("/push/api/v1/")
                || path.startsWith("/parking/payment/");
    }

    void handle(Http h) throws IOException {
        if (h.path.startsWith("/parking/payment/")) {
            payment(h);
            return;
        }
        Map<String, Object> u = data.user(auth.userFor(h.header("Authorization")));
        if (h.path.startsWith("/identity/")) identity(h, u, h.path.substring("/identity/api/v1/".length()));
        else if (h.path.startsWith("/parking/")) parking(h, u, h.path.substring("/parking/api/v1/".length()));
        else push(h, u, h.path.substring("/push/api/v1/".length()));
    }

    // ---- identity ----

    private void identity(Http h, Map<String, Object> u, String path) throws IOException {
        Map<String, Object> jp = (Map<String, Object>) u.get("jalroviaPlus");
        switch (h.method + " " + path) {
            case "GET user" -> { h.send(200, profile(u)); return; }
            case "PUT user" -> {
                Map<String, Object> b = h.json();
                u.put("firstName", Data.required(b, "firstName"));
                u.put("lastName", Data.str(b, "lastName"));
            }
            case "DELETE user" -> data.deleteUser(u);
            case "GET can-delete" -> {
                boolean parked = Data.first(data.list("sessions"), s -> data.owned((String) u.get("id")).stream().anyMatch(v -> v.get("plate").equals(s.get("plate")))) != null;
                if (parked) throw new StubError(409, "CONFLICT", "You can't delete your account while a vehicle is parked");
            }
            case "PUT mobile_numbers" -> {
                String mobile = Data.required(h.json(), "mobile").replaceAll("[\\s-]", "");
                if (!mobile.matches("^(\\+61|0)4\\d{8}$|^(\\+64|0)2\\d{7,9}$")) throw StubError.invalid("Invalid mobile number");
                String code = String.format("%06d", data.random.nextInt(1_000_000));
                u.put("pendingMobile", Data.map("mobile", mobile, "code", code));
                // The code goes only to this server's log and no SMS is sent, unlike a real
                // verification flow, which delivers the code to the phone; read it from the log to
                // verify the number.
                System.out.println("[stub-identity] SMS verification code for " + mobile + ": " + code);
            }
            case "PUT mobile_numbers/verify" -> {
                Map<String, Object> pending = (Map<String, Object>) u.get("pendingMobile");
                if (pending == null) throw StubError.invalid("No mobile number is waiting for verification");
                if (!pending.get("code").equals(Data.required(h.json(), "code"))) throw StubError.invalid("The verification code is incorrect");
                u.put("mobile", pending.get("mobile"));
                u.remove("pendingMobile");
            }
            case "DELETE mobile_numbers" -> {
                if (u.get("mobile") == null) throw StubError.notFound("Mobile number");
                u.put("mobile", null);
            }
            case "POST jalrovia_plus/subscriptions/push_notifications" -> jp.put("pushNotificationMarketingOptIn", true);
            case "DELETE jalrovia_plus/subscriptions/push_notifications" -> jp.put("pushNotificationMarketingOptIn", false);
            case "POST jalrovia_plus/subscriptions/email" -> jp.put("emailMarketingOptIn", true);
            case "DELETE jalrovia_plus/subscriptions/email" -> jp.put("emailMarketingOptIn", false);
            case "POST subscriptions/jalrovia_plus" -> {
                Map<String, Object> c = data.centreBySlug(Data.required(h.json(), "centreId"));
                if (u.get("jalroviaPlusCustomer") == null) {
                    u.put("jalroviaPlusCustomer", Data.map("membershipNumber", "JP" + (100000000 + data.random.nextInt(900000000)), "joinedAt", Data.now()));
                }
                if (jp.get("primaryCentre") == null) jp.put("primaryCentre", c.get("slug"));
            }
            case "GET profile-status" -> { h.send(200, profileStatus(u)); return; }
            case "PUT profile-status/primary-centre" -> {
                Object inner = h.json().get("jalroviaPlus");
                String slug = inner instanceof Map ? Data.required((Map<String, Object>) inner, "primaryCentre") : null;
                if (slug == null) throw StubError.invalid("jalroviaPlus.primaryCentre is required");
                jp.put("primaryCentre", data.centreBySlug(slug).get("slug"));
            }
            case "POST profile-status/onboarding" -> {
                String v = Data.required(h.json(), "jalroviaPlus");
                if (!v.matches("^v\\d+(\\.\\d+)?$")) throw StubError.invalid("Unknown onboarding version " + v);
                jp.put("onboardingCompleted", v);
                jp.put("onboardingCompletedAt", Data.now());
            }
            case "POST profile-status/termsandconditions" -> {
                Object v = h.json().get("jalroviaPlus");
                if (!(v instanceof Integer version) || version < 1) throw StubError.invalid("jalroviaPlus must be a terms version number");
                jp.put("termsAndConditionsAccepted", version);
                jp.put("termsAndConditionsAcceptedAt", Data.now());
                ((List<Object>) u.get("reviewRequired")).remove("terms");
            }
            case "DELETE profile-status/termsandconditions" -> {
                jp.put("termsAndConditionsAccepted", null);
                jp.put("termsAndConditionsAcceptedAt", null);
            }
            case "POST jalrovia_plus/park-plus-transition/accept", "POST jalrovia_plus/park-plus-transition/reject" -> {
                if (u.get("parkPlusTransition") != null) throw new StubError(409, "CONFLICT", "Park+ transition already answered");
                u.put("parkPlusTransition", path.endsWith("accept") ? "accepted" : "rejected");
                if (path.endsWith("reject")) {
                    // Rejecting deletes the Park+ profile and its number plates.
                    for (Map<String, Object> v : data.owned((String) u.get("id"))) data.removePlate(u, (String) v.get("plate"), (String) v.get("registeredIn"));
                    ((Map<String, Object>) u.get("parking")).putAll(Data.map("homeCentre", null, "parkerType", null));
                }
            }
            default -> throw new StubError(404, "NOT_FOUND", "No such endpoint: " + h.method + " " + h.path);
        }
        h.send(204, null);
    }

    /** identity/api/v1/user: the identity profile (UserProfileResponse) plus the parking part (UserService.getMiraVan). */
    private Map<String, Object> profile(Map<String, Object> u) {
        Map<String, Object> parking = (Map<String, Object>) u.get("parking");
        List<Map<String, Object>> vehicles = new ArrayList<>();
        for (Map<String, Object> v : data.vehicles(u)) vehicles.add(Data.pick(v, "type", "token", "state", "owner", "vehicle", "shares"));
        return Data.map("email", u.get("email"), "firstName", u.get("firstName"), "lastName", u.get("lastName"), "mobile", u.get("mobile"),
                "jalroviaPlusCustomer", u.get("jalroviaPlusCustomer"), "featureManagementTags", u.get("featureManagementTags"),
                "onboarding", Data.map("app", Data.map("reviewRequired", u.get("reviewRequired"))),
                "parking", parking.get("parkerType") == null ? null : Data.map("homeCentre", parking.get("homeCentre"), "parkerType", parking.get("parkerType"), "card", parking.get("card")),
                "vehicles", vehicles);
    }

    private Map<String, Object> profileStatus(Map<String, Object> u) {
        Map<String, Object> jp = new java.util.LinkedHashMap<>((Map<String, Object>) u.get("jalroviaPlus"));
        Object slug = jp.get("primaryCentre");
        if (slug != null) {
            Map<String, Object> c = data.centreBySlug((String) slug);
            jp.put("primaryCentre", Data.map("slug", c.get("slug"), "name", c.get("title"), "state", c.get("state")));
        }
        return Data.map("jalroviaPlus", jp, "jalroviaServices", u.get("jalroviaServices"));
    }

    // ---- parking ----

    private void parking(Http h, Map<String, Object> u, String path) throws IOException {
        switch (h.method + " " + path) {
            case "POST licence_plates" -> {
                Map<String, Object> b = h.json();
                data.addPlate(u, Data.required(b, "licencePlate"), Data.required(b, "registeredIn"), Data.str(b, "homeCentre"));
                if (b.get("parkerType") != null) ((Map<String, Object>) u.get("parking")).put("parkerType", parkerType((String) b.get("parkerType")));
                h.send(201, null);
            }
            case "DELETE licence_plates" -> {
                Map<String, Object> b = h.json();
                data.removePlate(u, Data.required(b, "licencePlate"), Data.required(b, "registeredIn"));
                h.send(204, null);
            }
            case "GET parking_sessions/current" -> {
                String centre = h.query.get("centre_id");
                if (centre == null || centre.isBlank()) throw StubError.invalid("centre_id is required");
                List<Map<String, Object>> out = new ArrayList<>();
                for (Map<String, Object> s : data.sessions(u, centre)) {
                    boolean present = Boolean.TRUE.equals(s.get("present"));
                    Object type = s.get("type") == null ? null : "owned".equals(s.get("type")) ? "account" : s.get("type");
                    out.add(Data.map("isPresent", present, "vehicleRegistrationNumber", s.get("plate"), "parkerType", s.get("parkerType"),
                            "enteredAt", s.get("enteredAt"), "baseFreeParkingDurationInMinutes", s.get("base"),
                            "freeEntryStartDatetime", s.get("freeStart"), "freeEntryExitByDatetime", s.get("freeEnd"),
                            "freeParking", s.get("freeParking"), "freeParkingReason", s.get("freeParkingReason"),
                            "timerNotificationOn", s.get("timerNotificationOn"), "type", present ? type : null,
                            "valetTicketNumber", s.get("valetTicketNumber"), "valetStatus", s.get("valetStatus"),
                            "discounts", s.get("discounts"), "paymentMethod", s.get("paymentMethod")));
                }
                h.send(200, out);
            }
            case "GET cards/session" -> h.send(200, Data.map("iframe", data.startCardSession(u, h.query.get("callback_url"), h.base())));
            case "DELETE cards/active" -> { data.removeCard(u); h.send(204, null); }
            case "POST valet/request_pickup" -> {
                Map<String, Object> b = h.json();
                data.valetPickup(u, Data.required(b, "centreId"), Data.required(b, "licencePlate"));
                h.send(204, null);
            }
            case "GET transactions" -> h.send(200, "application/pdf", statement(u, h.query.get("from"), h.query.get("to")));
            case "POST profile_cinema_validation" -> {
                Map<String, Object> b = h.json();
                Object otp = b.get("otp");
                h.send(200, data.cinemaValidation(u, Data.required(b, "centreId"), otp instanceof List ? (List<Object>) otp : otp == null ? null : List.of(otp)));
            }
            case "POST vehicle_shares" -> {
                Map<String, Object> b = h.json();
                h.send(201, shareResponse(data.createShare(u, Data.required(b, "licencePlate"), Data.required(b, "registeredIn"), Data.str(b, "email"))));
            }
            case "PUT vehicle_shares" -> { data.acceptShare(u, Data.required(h.json(), "token")); h.send(204, null); }
            case "DELETE vehicle_shares" -> { data.removeShare(u, Data.required(h.json(), "token")); h.send(204, null); }
            default -> {
                if (h.method.equals("GET") && path.startsWith("vehicle_shares/")) {
                    h.send(200, shareResponse(data.share(path.substring("vehicle_shares/".length()))));
                } else {
                    throw new StubError(404, "NOT_FOUND", "No such endpoint: " + h.method + " " + h.path);
                }
            }
        }
    }

    /** The add-plate payload names the parker type as the app's enum does (MEMBER); the profile answers the API's names. */
    private static String parkerType(String given) {
        return switch (given) {
            case "MEMBER" -> "jalrovia_plus";
            case "CASUAL", "MOBILITY", "RETAILER", "STAFF", "PERMANENT", "PERMANENT_NP" -> given.toLowerCase(java.util.Locale.ROOT);
            default -> given;
        };
    }

    private Map<String, Object> shareResponse(Map<String, Object> s) {
        Map<String, Object> owner = data.byId((String) s.get("owner"));
        Map<String, Object> v = data.vehicle((String) s.get("plate"));
        return Data.map("token", s.get("token"), "owner", Data.map("email", owner.get("email")), "sharee", Data.map("email", s.get("email")),
                "vehicle", Data.map("plate", v.get("plate"), "registeredIn", v.get("registeredIn"), "hasPaymentMethod", data.hasCard((String) s.get("owner"))));
    }

    /** A one-page PDF listing the user's parking transactions between two dates (yyyy-MM-dd, inclusive). */
    private byte[] statement(Map<String, Object> u, String from, String to) {
        LocalDate start, end;
        try {
            start = LocalDate.parse(Data.required(Data.map("from", from), "from").substring(0, 10));
            end = LocalDate.parse(Data.required(Data.map("to", to), "to").substring(0, 10));
        } catch (DateTimeParseException | IndexOutOfBoundsException e) {
            throw StubError.invalid("from and to must be dates (yyyy-MM-dd)");
        }
        if (end.isBefore(start)) throw StubError.invalid("to must not be before from");
        List<String> lines = new ArrayList<>(List.of("Jalrovia Parking Statement", u.get("email") + "   " + start + " to " + end, ""));
        double total = 0;
        for (Map<String, Object> t : (List<Map<String, Object>>) u.get("parkingTransactions")) {
            LocalDate d = LocalDate.parse((String) t.get("date"));
            if (d.isBefore(start) || d.isAfter(end)) continue;
            double amount = ((Number) t.get("amount")).doubleValue();
            total += amount;
            lines.add(String.format("%s  %-12s %-8s %4d min  $%6.2f", d, t.get("centre"), t.get("plate"), ((Number) t.get("minutes")).intValue(), amount));
        }
        if (lines.size() == 3) lines.add("No parking in this period.");
        lines.add("");
        lines.add(String.format("Total  $%.2f", total));
        return pdf(lines);
    }

    static byte[] pdf(List<String> lines) {
        StringBuilder text = new StringBuilder("BT /F1 11 Tf 14 TL 50 800 Td\n");
        for (String l : lines) text.append('(').append(l.replace("\\", "\\\\").replace("(", "\\(").replace(")", "\\)")).append(") Tj T*\n");
        text.append("ET");
        String[] objects = {
                "<< /Type /Catalog /Pages 2 0 R >>",
                "<< /Type /Pages /Kids [3 0 R] /Count 1 >>",
                "<< /Type /Page /Parent 2 0 R /MediaBox [0 0 595 842] /Resources << /Font << /F1 5 0 R >> >> /Contents 4 0 R >>",
                "<< /Length " + text.length() + " >>\nstream\n" + text + "\nendstream",
                "<< /Type /Font /Subtype /Type1 /BaseFont /Courier >>"};
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        StringBuilder xref = new StringBuilder("xref\n0 " + (objects.length + 1) + "\n0000000000 65535 f \n");
        write(out, "%PDF-1.4\n");
        for (int i = 0; i < objects.length; i++) {
            xref.append(String.format("%010d 00000 n \n", out.size()));
            write(out, (i + 1) + " 0 obj\n" + objects[i] + "\nendobj\n");
        }
        int start = out.size();
        write(out, xref + "trailer\n<< /Size " + (objects.length + 1) + " /Root 1 0 R >>\nstartxref\n" + start + "\n%%EOF\n");
        return out.toByteArray();
    }

    private static void write(ByteArrayOutputStream out, String s) {
        out.writeBytes(s.getBytes(StandardCharsets.ISO_8859_1));
    }

    // ---- push registration (stand-in paths) ----

    private void push(Http h, Map<String, Object> u, String path) throws IOException {
        List<Map<String, Object>> devices = (List<Map<String, Object>>) u.computeIfAbsent("devices", k -> new ArrayList<>());
        List<Object> timers = (List<Object>) u.get("timerNotifications");
        if (h.method.equals("POST") && path.equals("devices")) {
            Object d = h.json().get("device");
            if (!(d instanceof Map)) throw StubError.invalid("device is required");
            String id = Data.required((Map<String, Object>) d, "deviceId");
            devices.removeIf(x -> id.equals(x.get("deviceId")));
            devices.add((Map<String, Object>) d);
            System.out.println("[stub-push] registered device " + id + " for " + u.get("email"));
            h.send(204, null);
        } else if (h.method.equals("DELETE") && path.startsWith("devices/")) {
            String id = path.substring("devices/".length());
            if (!devices.removeIf(x -> id.equals(x.get("deviceId")))) throw StubError.notFound("Device");
            h.send(204, null);
        } else if (path.equals("timer_notifications") && (h.method.equals("POST") || h.method.equals("DELETE"))) {
            Object t = h.json().get("timerNotification");
            if (!(t instanceof Map)) throw StubError.invalid("timerNotification is required");
            Map<String, Object> info = (Map<String, Object>) t;
            String slug = (String) data.centreBySlug(Data.required(info, "centreSlug")).get("slug");
            String plate = Data.plate(Data.required(info, "licencePlate"));
            if (!data.accessiblePlates(u).containsKey(plate)) throw StubError.notFound("Licence plate " + plate);
            timers.remove(slug + ":" + plate);
            if (h.method.equals("POST")) timers.add(slug + ":" + plate);
            h.send(204, null);
        } else {
            throw new StubError(404, "NOT_FOUND", "No such endpoint: " + h.method + " " + h.path);
        }
    }

    // ---- payment gateway page for the card iframe session ----

    private void payment(Http h) throws IOException {
        String[] parts = h.path.substring("/parking/payment/".length()).split("/");
        Map<String, Object> session = data.cardSessions.get(parts[0]);
        if (session == null) throw StubError.notFound("Payment session");
        String callback = (String) session.get("callbackUrl");
        String sep = callback.contains("?") ? "&" : "?";
        if (parts.length == 1) {
            String page = "<!doctype html><html><body><h3>Stand-in payment gateway</h3><p>No real card is taken.</p>"
                    + "<p><a id=\"save\" href=\"" + parts[0] + "/complete\">Save test card (Visa 4242)</a></p>"
                    + "<p><a id=\"cancel\" href=\"" + callback + sep + "success=false&sessionStatus=Cancelled\">Cancel</a></p></body></html>";
            h.ex.getResponseHeaders().set("Cache-Control", "no-store");
            h.send(200, "text/html; charset=utf-8", page.getBytes(StandardCharsets.UTF_8));
        } else if (parts[1].equals("complete")) {
            Map<String, Object> u = data.user((String) session.get("user"));
            ((Map<String, Object>) u.get("parking")).put("card", Data.map("partCardNumber", "4242", "cardType", "VISA",
                    "expiryMonth", 12, "expiryYear", LocalDate.now().getYear() + 3));
            data.cardSessions.remove(parts[0]);
            h.redirect(callback + sep + "success=true");
        } else {
            throw StubError.notFound("Page");
        }
    }
}
