/*
 * Part of the local stand-in server (stubs/server). This file: stand-ins for the app's two content GraphQL
 * endpoints -- v1 (centres, stores, retail categories; schema-v1.graphqls) and v2 (CF* content, gift cards,
 * parking, loyalty, promotions, rewards, feature flags; schema-v2.graphqls). graphql-java executes each request;
 * the data fetchers below compute answers from the in-memory data (Data) and the request's arguments. The default
 * fetcher reads map properties, turns a string id into the object it names when the field wants an object,
 * makes `sys`/`analyticsMetadata` from an object's id, and applies a `limit` argument to lists and *Collection
 * fields.
 */
package com.brarelix.jalrovia.stubs;

import graphql.ExecutionInput;
import graphql.ExecutionResult;
import graphql.GraphQL;
import graphql.GraphqlErrorBuilder;
import graphql.execution.DataFetcherExceptionHandler;
import graphql.execution.DataFetcherExceptionHandlerResult;
import graphql.language.StringValue;
import graphql.schema.Coercing;
import graphql.schema.CoercingParseLiteralException;
import graphql.schema.DataFetcher;
import graphql.schema.DataFetchingEnvironment;
import graphql.schema.GraphQLCompositeType;
import graphql.schema.GraphQLScalarType;
import graphql.schema.GraphQLTypeUtil;
import graphql.schema.TypeResolver;
import graphql.schema.idl.FieldWiringEnvironment;
import graphql.schema.idl.InterfaceWiringEnvironment;
import graphql.schema.idl.RuntimeWiring;
import graphql.schema.idl.SchemaGenerator;
import graphql.schema.idl.SchemaParser;
import graphql.schema.idl.UnionWiringEnvironment;
import graphql.schema.idl.WiringFactory;

import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Base64;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.concurrent.CompletableFuture;

@SuppressWarnings("unchecked")
final class GraphQlApi {
    private static final TypeResolver BY_TYPENAME = env -> env.getSchema().getObjectType((String) ((Map<String, Object>) env.getObject()).get("__typename"));
    private static final String[] SCALARS = {"Date", "DateTime", "CFDateTime", "CFJSON", "FeatureManagementCondition", "FeatureManagementResult"};

    private final Data data;
    private final AuthApi auth;
    final GraphQL v1;
    final GraphQL v2;

    GraphQlApi(Data data, AuthApi auth) {
        this.data = data;
        this.auth = auth;
        this.v1 = build("/schema-v1.graphqls", v1Wiring());
        this.v2 = build("/schema-v2.graphqls", v2Wiring());
    }

    /** POST {query, variables, operationName} -> {data, errors}; a bad bearer token is answered with HTTP 401. */
    void handle(Http h, GraphQL graphQL) throws IOException {
        if (!h.method.equals("POST")) throw new StubError(405, "METHOD_NOT_ALLOWED", "POST a GraphQL request");
        String user;
        try {
            user = auth.userFor(h.header("Authorization"));
        } catch (StubError e) {
            h.send(401, Map.of("errors", List.of(Map.of("message", e.getMessage(), "extensions", Map.of("code", e.code)))));
            return;
        }
        Map<String, Object> body = h.json();
        Object vars = body.get("variables");
        ExecutionInput input = ExecutionInput.newExecutionInput()
                .query(Objects.toString(body.get("query"), ""))
                .operationName((String) body.get("operationName"))
                .variables(vars instanceof Map ? (Map<String, Object>) vars : Map.of())
                .graphQLContext(user == null ? Map.of("base", h.base()) : Map.of("user", user, "base", h.base()))
                .build();
        ExecutionResult result = graphQL.execute(input);
        System.out.println("[stub-graphql] " + h.path + " " + body.get("operationName") + (result.getErrors().isEmpty() ? "" : " errors=" + result.getErrors().size()));
        h.send(200, result.toSpecification());
    }

    private static GraphQL build(String sdl, RuntimeWiring wiring) {
        try (InputStream in = GraphQlApi.class.getResourceAsStream(sdl)) {
            var registry = new SchemaParser().parse(new String(Objects.requireNonNull(in).readAllBytes(), StandardCharsets.UTF_8));
            DataFetcherExceptionHandler errors = params -> {
                Throwable e = params.getException();
                if (!(e instanceof StubError)) e.printStackTrace();
                String code = e instanceof StubError se ? se.code : "INTERNAL_SERVER_ERROR";
                return CompletableFuture.completedFuture(DataFetcherExceptionHandlerResult.newResult(GraphqlErrorBuilder.newError()
                        .message(String.valueOf(e.getMessage())).path(params.getPath()).location(params.getSourceLocation())
                        .extensions(Map.of("code", code)).build()).build());
            };
            return GraphQL.newGraphQL(new SchemaGenerator().makeExecutableSchema(registry, wiring)).defaultDataFetcherExceptionHandler(errors).build();
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    // ---- wiring shared by both endpoints ----

    private RuntimeWiring.Builder wiring() {
        RuntimeWiring.Builder b = RuntimeWiring.newRuntimeWiring().wiringFactory(new WiringFactory() {
            @Override public boolean providesTypeResolver(InterfaceWiringEnvironment env) { return true; }
            @Override public TypeResolver getTypeResolver(InterfaceWiringEnvironment env) { return BY_TYPENAME; }
            @Override public boolean providesTypeResolver(UnionWiringEnvironment env) { return true; }
            @Override public TypeResolver getTypeResolver(UnionWiringEnvironment env) { return BY_TYPENAME; }
            @Override public DataFetcher<?> getDefaultDataFetcher(FieldWiringEnvironment env) { return GraphQlApi.this::property; }
        });
        for (String name : SCALARS) b.scalar(passThrough(name));
        return b;
    }

    private Object property(DataFetchingEnvironment env) {
        String name = env.getField().getName();
        Object source = env.getSource();
        Object v = source instanceof Map ? ((Map<String, Object>) source).get(name) : null;
        Map<String, Object> m = source instanceof Map ? (Map<String, Object>) source : Map.of();
        if (v == null && m.get("id") != null) {
            if (name.equals("sys")) v = Data.map("__typename", "EntrySys", "id", m.get("id"), "createdAt", m.getOrDefault("createdAt", "2024-01-01T00:00:00Z"),
                    "updatedAt", m.getOrDefault("updatedAt", "2025-01-01T00:00:00Z"));
            if (name.equals("analyticsMetadata")) v = Data.map("correlationId", "corr-" + m.get("id"));
        }
        if (GraphQLTypeUtil.unwrapAll(env.getFieldType()) instanceof GraphQLCompositeType) v = resolve(v);
        Integer limit = env.getArgument("limit");
        if (name.endsWith("Collection") && (v instanceof List || v == null)) {
            // A Contentful-style collection that is missing or null becomes an empty items list
            // here, with no default page size applied.
            return Data.map("items", limit(v == null ? List.of() : (List<Object>) v, limit));
        }
        return v instanceof List ? limit((List<Object>) v, limit) : v;
    }

    private Object resolve(Object v) {
        if (v instanceof String id) {
            Object o = data.byId(id);
            if (o == null) throw StubError.notFound("Object " + id);
            return o;
        }
        if (v instanceof List<?> list) {
            List<Object> out = new ArrayList<>();
            for (Object o : list) out.add(resolve(o));
            return out;
        }
        return v;
    }

    private static List<Object> limit(List<Object> list, Integer limit) {
        return limit == null || limit >= list.size() ? list : list.subList(0, Math.max(0, limit));
    }

    private static GraphQLScalarType passThrough(String name) {
        return GraphQLScalarType.newScalar().name(name).coercing(new Coercing<Object, Object>() {
            @Override public Object serialize(Object v) { return v; }
            @Override public Object parseValue(Object v) { return v; }
            @Override public Object parseLiteral(Object v) {
                if (v instanceof StringValue s) return s.getValue();
                throw new CoercingParseLiteralException(name + " literals must be strings; pass other values as variables");
            }
        }).build();
    }

    private Map<String, Object> me(DataFetchingEnvironment env) {
        String uid = env.getGraphQlContext().get("user");
        if (uid == null) throw StubError.unauthenticated();
        return data.user(uid);
    }

    private static Map<String, Object> input(DataFetchingEnvironment env) {
        return env.getArgument("input");
    }

    /** Filter used by the v1 `q` arguments: "fields.slug=harbourside&fields.status=Open"; "" matches everything. */
    private static boolean matches(Map<String, Object> m, String q) {
        if (q == null || q.isBlank()) return true;
        for (Map.Entry<String, String> f : Http.form(q).entrySet()) {
            String field = f.getKey().startsWith("fields.") ? f.getKey().substring(7) : f.getKey().equals("sys.id") ? "id" : f.getKey();
            if (!f.getValue().equals(Objects.toString(m.get(field), null))) return false;
        }
        return true;
    }

    // ---- v1 ----

    private RuntimeWiring v1Wiring() {
        return wiring()
                .type("Query", t -> t
                        .dataFetcher("centres", env -> Data.filter(data.list("centres"), c -> matches(c, env.getArgument("q"))))
                        .dataFetcher("retailCategories", env -> limit(new ArrayList<>(data.list("categories")), env.getArgument("limit"))))
                .type("Centre", t -> t
                        .dataFetcher("_backrefs", DataFetchingEnvironment::getSource)
                        .dataFetcher("tradingHours", env -> {
                            Map<String, Object> c = env.getSource();
                            List<Map<String, Object>> week = new ArrayList<>();
                            for (int i = 0; i < 7; i++) {
                                Map<String, Object> d = data.hoursOn(c, null, Data.today(c).plusDays(i));
                                week.add(Data.map("hour_type", (boolean) d.get("special") ? "special" : "standard", "closed", d.get("closed"),
                                        "opening_time", d.get("open"), "closing_time", d.get("close"), "description", d.get("description")));
                            }
                            return week;
                        }))
                .type("CentreBackrefs", t -> t
                        .dataFetcher("stores__via__centre", env -> {
                            Map<String, Object> c = env.getSource();
                            return limit(new ArrayList<>(Data.filter(data.list("stores"), s -> c.get("id").equals(s.get("centre")) && matches(s, env.getArgument("q")))), env.getArgument("limit"));
                        })
                        .dataFetcher("services__via__centre", env -> {
                            List<Map<String, Object>> out = new ArrayList<>();
                            for (Map<String, Object> s : (List<Map<String, Object>>) ((Map<String, Object>) env.getSource()).getOrDefault("services", List.of()))
                                out.add(Data.map("slug", s.get("slug"), "sys", Data.map("id", s.get("id"))));
                            return out;
                        }))
                .build();
    }

    // ---- v2 ----

    private RuntimeWiring v2Wiring() {
        return wiring()
                .type("Query", t -> t
                        .dataFetcher("cfCentreCollection", env -> {
                            Map<String, Object> where = env.getArgument("where");
                            String slug = where == null ? null : (String) where.get("slug");
                            return collection(Data.filter(data.list("centres"), c -> slug == null || slug.equals(c.get("slug"))), env);
                        })
                        .dataFetcher("cfEntryCollection", env -> {
                            Map<String, Object> where = env.getArgument("where");
                            Map<String, Object> sys = where == null ? null : (Map<String, Object>) where.get("sys");
                            String id = sys == null ? null : (String) sys.get("id");
                            return collection(Data.filter(data.list("entries"), e -> !"SGGenericTodayItemEntry".equals(e.get("__typename")) && (id == null || id.equals(e.get("id")))), env);
                        })
                        .dataFetcher("cfNationalHomepageCollection", env -> {
                            Map<String, Object> where = env.getArgument("where");
                            List<Object> countries = where == null || where.get("country_contains_all") == null ? List.of() : (List<Object>) where.get("country_contains_all");
                            return collection(Data.filter(data.list("nationalHomepages"), n -> ((List<Object>) n.get("country")).containsAll(countries)), env);
                        })
                        .dataFetcher("cfRetailerCollection", env -> collection(data.list("retailers"), env))
                        .dataFetcher("featureManagementFeatures", env -> ((Map<String, Object>) data.root.get("features")).getOrDefault(env.<String>getArgument("scope"), List.of()))
                        .dataFetcher("sgStoreTradingHours", this::tradingHours)
                        .dataFetcher("currentUser", this::me)
                        .dataFetcher("digitalGiftCards", this::giftCards)
                        .dataFetcher("digitalGiftCard", env -> ownCard(me(env), env.getArgument("referenceNumber")))
                        .dataFetcher("notActiveDigitalGiftCard", env -> notActive(env.getArgument("linkCode")))
                        .dataFetcher("googlePushProvisioning", env -> {
                            Map<String, Object> card = ownCard(me(env), env.getArgument("referenceNumber"));
                            if (!"ACTIVE".equals(card.get("status"))) throw StubError.invalid("Only active cards can be added to a wallet");
                            byte[] payload = Http.JSON.writeValueAsBytes(Data.map("pan", card.get("pan"), "referenceNumber", card.get("referenceNumber"),
                                    "clientDeviceID", env.getArgument("clientDeviceID"), "clientWalletAccountID", env.getArgument("clientWalletAccountID"),
                                    "clientWalletProvider", env.getArgument("clientWalletProvider")));
                            return Data.map("encryptedPaymentInstrument", "stub." + Base64.getUrlEncoder().withoutPadding().encodeToString(payload));
                        })
                        .dataFetcher("parkingSessions", env -> {
                            List<Map<String, Object>> out = new ArrayList<>();
                            for (Map<String, Object> s : data.sessions(me(env), env.getArgument("centreId"))) {
                                // The API's sessions are car-park sessions, each with an entry time.
                                if (!Boolean.TRUE.equals(s.get("present")) || s.get("enteredAt") == null) continue;
                                out.add(Data.map("plate", s.get("plate"), "enteredAt", s.get("enteredAt"), "freeParkingReason", s.get("freeParkingReason"),
                                        "freeParkingStartAt", s.get("freeStart"), "freeParkingEndAt", s.get("freeEnd"), "baseFreeParkingDurationInMinutes", s.get("base"),
                                        "valetStatus", s.get("valetStatus"), "valetTicketNumber", s.get("valetTicketNumber"), "parkerType", s.get("parkerType"),
                                        "discounts", s.get("discounts"), "timerNotificationOn", s.get("timerNotificationOn"), "paymentMethod", s.get("paymentMethod"), "type", s.get("type")));
                            }
                            return out;
                        })
                        .dataFetcher("sharedPlate", env -> {
                            me(env);
                            Map<String, Object> s = data.share(env.getArgument("token"));
                            Map<String, Object> v = data.vehicle((String) s.get("plate"));
                            return Data.map("email", data.byId((String) s.get("owner")).get("email"), "plate", s.get("plate"), "registeredIn", v.get("registeredIn"),
                                    "state", s.get("state"), "token", s.get("token"));
                        }))
                .type("Mutation", this::mutations)
                .type("CFCentre", t -> t
                        .dataFetcher("event", env -> entry(env, "CFEvent"))
                        .dataFetcher("news", env -> entry(env, "CFNews"))
                        .dataFetcher("offer", env -> entry(env, "CFOffer"))
                        .dataFetcher("todayItemCollection", env -> {
                            Map<String, Object> c = env.getSource();
                            String variant = env.getArgument("variant");
                            return Data.map("items", Data.filter(data.list("today"), i -> c.get("id").equals(i.get("centre"))
                                    && (i.get("variants") == null || ((List<Object>) i.get("variants")).contains(variant))));
                        }))
                .type("Customer", t -> t
                        .dataFetcher("rewardsSummary", env -> ((Map<String, Object>) env.getSource()).get("rewards"))
                        .dataFetcher("loyaltyProgramMemberships", env -> Data.filter(data.list("memberships"), m -> m.get("owner").equals(((Map<String, Object>) env.getSource()).get("id"))))
                        .dataFetcher("miraVan", env -> miraVan(env.getSource())))
                .type("LoyaltyProgramMembership", t -> t.dataFetcher("loyaltyProgram", env -> data.byId((String) ((Map<String, Object>) env.getSource()).get("contentfulLoyaltyProgramId"))))
                .build();
    }

    private Map<String, Object> collection(List<Map<String, Object>> items, DataFetchingEnvironment env) {
        // Only items is filled, so any total, skip or limit field of the collection comes back
        // null, and with no limit argument every match is returned. Contentful instead reports
        // total, skip and limit and returns 100 items when no limit is given.
        return Data.map("items", limit(new ArrayList<>(items), env.getArgument("limit")));
    }

    private Map<String, Object> entry(DataFetchingEnvironment env, String type) {
        Map<String, Object> c = env.getSource();
        String id = env.getArgument("id");
        Map<String, Object> e = data.byId(id);
        if (e == null || !type.equals(e.get("__typename")) || !((List<Object>) e.get("centres")).contains(c.get("id"))) {
            throw StubError.notFound(type.substring(2) + " " + id + " at " + c.get("slug"));
        }
        return e;
    }

    private List<Map<String, Object>> tradingHours(DataFetchingEnvironment env) {
        Map<String, Object> centre = data.centreBySlug(env.getArgument("centreSlug"));
        String storeId = env.getArgument("storeId");
        Map<String, Object> store = Data.first(data.list("stores"), s -> centre.get("id").equals(s.get("centre")) && (storeId.equals(s.get("id")) || storeId.equals(s.get("slug"))));
        if (store == null) throw StubError.notFound("Store " + storeId + " at " + centre.get("slug"));
        LocalDate start, end;
        try {
            start = env.getArgument("startDate") == null ? Data.today(centre) : LocalDate.parse(env.getArgument("startDate"));
            end = env.getArgument("endDate") == null ? start.plusDays(6) : LocalDate.parse(env.getArgument("endDate"));
        } catch (RuntimeException e) {
            throw StubError.invalid("startDate and endDate must be dates (yyyy-MM-dd)");
        }
        if (end.isBefore(start) || end.isAfter(start.plusDays(62))) throw StubError.invalid("endDate must be within 62 days after startDate");
        List<Map<String, Object>> out = new ArrayList<>();
        for (LocalDate d = start; !d.isAfter(end); d = d.plusDays(1)) {
            Map<String, Object> h = data.hoursOn(centre, store, d);
            out.add(Data.map("date", h.get("date"), "dayOfTheWeek", h.get("day"), "hourType", (boolean) h.get("special") ? "SPECIAL" : "STANDARD",
                    "hourStatus", h.get("status"), "openingTime", h.get("open"), "closingTime", h.get("close"), "description", h.get("description"), "isClosed", h.get("closed")));
        }
        return out;
    }

    // ---- gift cards ----

    private Map<String, Object> giftCards(DataFetchingEnvironment env) {
        Map<String, Object> u = me(env);
        String status = env.getArgument("displayStatus");
        List<Object> refs = env.getArgument("referenceNumbers");
        List<Map<String, Object>> mine = Data.filter(data.list("giftCards"), c -> u.get("id").equals(c.get("owner")));
        Map<String, Double> totals = new LinkedHashMap<>();
        int active = 0, hidden = 0;
        for (Map<String, Object> c : mine) {
            if ("HIDDEN".equals(c.get("displayStatus"))) hidden++;
            else if ("ACTIVE".equals(c.get("status"))) {
                active++;
                totals.merge((String) c.get("currency"), ((Number) c.get("balance")).doubleValue(), Double::sum);
            }
        }
        List<Map<String, Object>> money = new ArrayList<>();
        totals.forEach((cur, amount) -> money.add(Data.map("currency", cur, "amount", amount)));
        return Data.map("digitalGiftCards", Data.filter(mine, c -> (status == null || status.equals(c.get("displayStatus"))) && (refs == null || refs.contains(c.get("referenceNumber")))),
                "totalBalance", money, "totalActiveCards", active, "totalHiddenCards", hidden);
    }

    private Map<String, Object> ownCard(Map<String, Object> u, String ref) {
        Map<String, Object> c = Data.first(data.list("giftCards"), x -> Objects.equals(ref, x.get("referenceNumber")) && u.get("id").equals(x.get("owner")));
        if (c == null) throw StubError.notFound("Digital gift card " + ref);
        return c;
    }

    private Map<String, Object> notActive(String linkCode) {
        Map<String, Object> c = Data.first(data.list("giftCards"), x -> linkCode != null && linkCode.equals(x.get("linkCode")));
        if (c == null) throw StubError.notFound("Gift card link " + linkCode);
        if (c.get("owner") != null) throw new StubError(409, "ALREADY_ACTIVATED", "This gift card has already been activated");
        return c;
    }

    // ---- parking ----

    private Map<String, Object> miraVan(Map<String, Object> u) {
        Map<String, Object> parking = (Map<String, Object>) u.get("parking");
        return Data.map("vehicles", data.vehicles(u), "disabled", parking.get("disabled"), "homeCentre", parking.get("homeCentre"),
                "parkerType", parking.get("parkerType"), "retailer", parking.get("retailer"), "savedCard", parking.get("card"));
    }

    private static Map<String, Object> ok(String message) {
        return Data.map("success", true, "message", message);
    }

    /** GenericOutput mutations: rule failures come back as success=false; unknown ids and auth failures as errors. */
    private DataFetcher<Object> generic(DataFetcher<Object> f) {
        return env -> {
            try {
                return f.get(env);
            } catch (StubError e) {
                if (e.status == 404 || e.status == 401) throw e;
                return Data.map("success", false, "message", e.getMessage());
            }
        };
    }

    // ---- mutations ----

    private graphql.schema.idl.TypeRuntimeWiring.Builder mutations(graphql.schema.idl.TypeRuntimeWiring.Builder t) {
        return t
                .dataFetcher("activateDigitalGiftCard", env -> {
                    Map<String, Object> u = me(env);
                    Map<String, Object> c = notActive((String) input(env).get("linkCode"));
                    c.putAll(Data.map("owner", u.get("id"), "status", "ACTIVE", "displayStatus", "VISIBLE", "linkCode", null));
                    return c;
                })
                .dataFetcher("updateDigitalGiftCardDisplayStatus", env -> {
                    Map<String, Object> c = ownCard(me(env), (String) input(env).get("referenceNumber"));
                    c.put("displayStatus", input(env).get("displayStatus"));
                    return c;
                })
                .dataFetcher("generateDigitalGiftCardPIN", env -> {
                    Map<String, Object> in = input(env);
                    Map<String, Object> c = ownCard(me(env), (String) (in.get("referenceNumber") != null ? in.get("referenceNumber") : in.get("giftCardNumber")));
                    if (!"ACTIVE".equals(c.get("status"))) throw StubError.invalid("A PIN can only be generated for an active card");
                    c.put("pin", String.format("%04d", data.random.nextInt(10_000)));
                    return Data.map("newPIN", c.get("pin"));
                })
                .dataFetcher("saveWalletReference", env -> {
                    Map<String, Object> in = input(env);
                    Map<String, Object> c = ownCard(me(env), (String) in.get("cardReferenceNumber"));
                    List<Map<String, Object>> refs = (List<Map<String, Object>>) c.get("walletReferences");
                    refs.removeIf(r -> in.get("walletType").equals(r.get("walletType")));
                    Map<String, Object> ref = Data.map("walletType", in.get("walletType"), "referenceCode", in.get("walletReference"));
                    refs.add(ref);
                    return ref;
                })
                .dataFetcher("addLoyaltyProgramMembership", env -> {
                    Map<String, Object> u = me(env), in = input(env);
                    String program = (String) in.get("contentfulLoyaltyProgramId");
                    // A custom card (the app's manual entry without a program) names no program.
                    if (program != null && (data.byId(program) == null || !data.list("loyaltyPrograms").contains(data.byId(program)))) throw StubError.notFound("Loyalty program " + program);
                    Map<String, Object> m = Data.map("id", data.token("m-", 4), "owner", u.get("id"), "contentfulLoyaltyProgramId", program, "numberOfViews", 0);
                    for (String k : List.of("membershipNumber", "cardNumber", "barcodeValue", "scannedBarcodeFormat", "customCardName")) m.put(k, in.get(k));
                    data.list("memberships").add(m);
                    data.index(m);
                    return m;
                })
                .dataFetcher("updateLoyaltyProgramMembership", env -> {
                    Map<String, Object> in = input(env), m = membership(me(env), (String) in.get("id"));
                    for (String k : List.of("membershipNumber", "cardNumber", "barcodeValue", "scannedBarcodeFormat", "customCardName")) {
                        if (in.containsKey(k)) m.put(k, in.get(k));
                    }
                    return m;
                })
                .dataFetcher("removeLoyaltyProgramMembership", env -> {
                    Map<String, Object> u = me(env), m = membership(u, (String) input(env).get("id"));
                    data.list("memberships").remove(m);
                    return Data.map("id", m.get("id"), "brarelixId", u.get("id"));
                })
                .dataFetcher("incrementLoyaltyProgramMembershipViewCount", env -> {
                    Map<String, Object> m = membership(me(env), (String) input(env).get("id"));
                    m.put("numberOfViews", ((Number) m.get("numberOfViews")).intValue() + 1);
                    return m;
                })
                .dataFetcher("enterInstantDraw", env -> {
                    Map<String, Object> u = me(env), promo = promotion(input(env), "CFInstantDraw");
                    List<Object> entrants = (List<Object>) promo.computeIfAbsent("entrants", k -> new ArrayList<>());
                    if (entrants.contains(u.get("id"))) {
                        return Data.map("result", "VALIDATION_ERROR", "message", Data.map("title", "Already entered", "body", "You have already entered this draw."), "couponCode", null);
                    }
                    entrants.add(u.get("id"));
                    int left = ((Number) promo.getOrDefault("prizesRemaining", 0)).intValue();
                    if (left <= 0) return Data.map("result", "LOST", "message", Data.map("title", "Not this time", "body", "Better luck next time."), "couponCode", null);
                    promo.put("prizesRemaining", left - 1);
                    return Data.map("result", "WON", "message", Data.map("title", promo.get("successTitle"), "body", promo.get("successBody")), "couponCode", data.token("WIN-", 4).toUpperCase());
                })
                .dataFetcher("enterCompetition", env -> {
                    Map<String, Object> u = me(env), promo = promotion(input(env), "CFCompetition");
                    List<Object> entrants = (List<Object>) promo.computeIfAbsent("entrants", k -> new ArrayList<>());
                    if (entrants.contains(u.get("id"))) return promotionOutput(409, "Already entered", "FAILURE", "You have already entered", null);
                    List<Map<String, Object>> answers = (List<Map<String, Object>>) input(env).get("questions");
                    for (Map<String, Object> q : (List<Map<String, Object>>) promo.get("questionsCollection")) {
                        // The app names a question by its slug (its question model keeps no id); an id is accepted too.
                        Map<String, Object> a = Data.first(answers, x -> q.get("id").equals(x.get("questionId")) || x.get("questionId").equals(q.get("slug")));
                        if (a == null) return promotionOutput(400, "Missing answer", "FAILURE", "Please answer: " + q.get("title"), null);
                        if (Data.first((List<Map<String, Object>>) q.get("answersCollection"), x -> a.get("value").equals(x.get("id")) || a.get("value").equals(x.get("slug"))) == null) {
                            return promotionOutput(400, "Invalid answer", "FAILURE", "That is not one of the answers", null);
                        }
                    }
                    entrants.add(u.get("id"));
                    return promotionOutput(200, "Entry received", "SUCCESS", (String) promo.get("successTitle"), (String) promo.get("successBody"));
                })
                .dataFetcher("claimPartnerCouponCode", env -> {
                    Map<String, Object> u = me(env), promo = promotion(input(env), "CFPartnerCouponCode");
                    Map<String, Object> claims = (Map<String, Object>) promo.computeIfAbsent("claims", k -> new LinkedHashMap<>());
                    if (claims.containsKey(u.get("id"))) return Data.map("__typename", "ClaimPartnerCouponCodeSuccess", "coupon", claims.get(u.get("id")));
                    List<Object> codes = (List<Object>) promo.getOrDefault("codes", new ArrayList<>());
                    if (codes.isEmpty()) return Data.map("__typename", "ClaimPartnerCouponCodeFailure", "reason", "UNKNOWN", "message", "All codes have been claimed");
                    Object code = codes.remove(0);
                    claims.put((String) u.get("id"), code);
                    return Data.map("__typename", "ClaimPartnerCouponCodeSuccess", "coupon", code);
                })
                .dataFetcher("claimPromotionReward", env -> {
                    Map<String, Object> u = me(env), in = input(env), promo = promotion(in, "CFInstantEarn");
                    Map<String, Object> claims = (Map<String, Object>) promo.computeIfAbsent("claims", k -> new LinkedHashMap<>());
                    int validFor = ((Number) in.get("validFor")).intValue();
                    if (validFor <= 0) return promotionReward(400, "validFor must be positive", "FAILURE", null, null, null);
                    boolean claimed = claims.containsKey(u.get("id"));
                    if (Boolean.TRUE.equals(in.get("check"))) {
                        return claimed ? promotionReward(409, "Already claimed", "FAILURE", "Already claimed", null, null)
                                : promotionReward(200, "Eligible", "SUCCESS", (String) promo.get("successTitle"), null, null);
                    }
                    if (claimed) return promotionReward(409, "Already claimed", "FAILURE", "Already claimed", "You have already claimed this offer", null);
                    String coupon = data.token("IE-", 4).toUpperCase();
                    claims.put((String) u.get("id"), coupon);
                    return promotionReward(200, "Claimed", "SUCCESS", (String) promo.get("successTitle"), (String) promo.get("successBody"), coupon);
                })
                .dataFetcher("addPlate", generic(env -> {
                    Map<String, Object> in = input(env);
                    data.addPlate(me(env), (String) in.get("plate"), (String) in.get("registeredIn"), (String) in.get("currentCentreId"));
                    return ok("Licence plate added");
                }))
                .dataFetcher("removePlate", generic(env -> {
                    data.removePlate(me(env), (String) input(env).get("plate"), (String) input(env).get("registeredIn"));
                    return ok("Licence plate removed");
                }))
                .dataFetcher("sharePlate", generic(env -> {
                    Map<String, Object> in = input(env);
                    Map<String, Object> s = data.createShare(me(env), (String) in.get("plate"), (String) in.get("registeredIn"), (String) in.get("email"));
                    return ok("Invitation sent to " + s.get("email"));
                }))
                .dataFetcher("acceptSharePlateInvite", generic(env -> { data.acceptShare(me(env), env.getArgument("token")); return ok("Invitation accepted"); }))
                .dataFetcher("unsharePlate", generic(env -> { data.removeShare(me(env), env.getArgument("token")); return ok("Vehicle share removed"); }))
                .dataFetcher("valetPickup", generic(env -> {
                    data.valetPickup(me(env), (String) input(env).get("centreId"), (String) input(env).get("plate"));
                    return ok("Pickup requested");
                }))
                .dataFetcher("applyParkingCinemaValidation", generic(env -> {
                    Map<String, Object> r = data.cinemaValidation(me(env), (String) input(env).get("centreId"), (List<Object>) input(env).get("otp"));
                    List<Object> errors = (List<Object>) r.get("errors");
                    if (!errors.isEmpty()) return Data.map("success", false, "message", String.join(", ", (List<String>) (List<?>) errors));
                    return ok(((List<Object>) r.get("validated")).isEmpty() ? "Already validated" : "Validated " + String.join(", ", (List<String>) r.get("validated")));
                }))
                .dataFetcher("removeParkingSavedCard", generic(env -> { data.removeCard(me(env)); return ok("Card removed"); }))
                .dataFetcher("addParkingSavedCardIframe", env -> {
                    return data.startCardSession(me(env), env.getArgument("callbackUrl"), env.getGraphQlContext().get("base"));
                });
    }

    private Map<String, Object> membership(Map<String, Object> u, String id) {
        Map<String, Object> m = Data.first(data.list("memberships"), x -> x.get("id").equals(id) && u.get("id").equals(x.get("owner")));
        if (m == null) throw StubError.notFound("Loyalty program membership " + id);
        return m;
    }

    /** The redeemable promotion of an offer, checked against the centre and the promotion type the mutation needs. */
    private Map<String, Object> promotion(Map<String, Object> in, String type) {
        String offerId = (String) in.get("offerId");
        Map<String, Object> offer = data.byId(offerId);
        if (offer == null || !"CFOffer".equals(offer.get("__typename"))) throw StubError.notFound("Offer " + offerId);
        Object slug = in.get("centreSlug");
        if (slug != null && !((List<Object>) offer.get("centres")).contains(data.centreBySlug((String) slug).get("id"))) {
            throw StubError.invalid("Offer " + offerId + " does not run at " + slug);
        }
        Map<String, Object> promo = (Map<String, Object>) offer.get("redeemablePromotion");
        if (promo == null || !type.equals(promo.get("__typename"))) throw StubError.invalid("Offer " + offerId + " is not a " + type.substring(2));
        return promo;
    }

    private static Map<String, Object> promotionOutput(int code, String message, String type, String headline, String instruction) {
        return Data.map("code", code, "message", message, "result", Data.map("content", Data.map("type", type, "headline", headline, "instruction", instruction)));
    }

    private static Map<String, Object> promotionReward(int code, String message, String type, String headline, String instruction, String coupon) {
        return Data.map("code", code, "message", message, "result", Data.map("coupon", coupon == null ? null : Data.map("value", coupon),
                "content", Data.map("type", type, "headline", headline, "instruction", instruction, "moment", Data.now())));
    }
}
