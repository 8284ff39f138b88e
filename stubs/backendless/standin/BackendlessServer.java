/*
 * Each AMF request is read with weborb, its arguments turned into maps, lists and plain values by
 * plain, then dispatched by call on the last segment of the service name and the operation. A
 * result goes back as an acknowledgement; an exception from call becomes an error message with
 * fault code 1000, while a request that can't be read gets HTTP 500. Tables are shared lists of
 * case-insensitive row maps that tests may read and change directly between calls.
 */
package standin;

// Stand-in for the Backendless cloud server, which can't be had here: an HTTP server on
// 127.0.0.1 that answers the Backendless SDK 6.2.1's AMF calls (the weborb classes bundled in
// the SDK read and write them). It keeps its tables in memory, loaded from a JSON data file,
// and serves the files beside that file over plain HTTP GET under /files/.

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.time.Instant;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.TimeZone;
import java.util.TreeMap;
import java.util.UUID;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import weborb.message.Message;
import weborb.reader.AnonymousObject;
import weborb.reader.ArrayType;
import weborb.reader.MessageDataReader;
import weborb.reader.NamedObject;
import weborb.types.IAdaptingType;
import weborb.util.io.Serializer;
import weborb.v3types.AckMessage;
import weborb.v3types.ErrMessage;
import weborb.v3types.ReqMessage;

public class BackendlessServer
{
    private static final Pattern TERM = Pattern.compile("(\\w+)\\s*([<>=])\\s*'([^']*)'");

    /** Rows by table name; column names match without regard to case. */
    public final Map<String, List<Map<String, Object>>> tables = new HashMap<>();
    public final Map<String, Integer> counters = new HashMap<>();
    /** What was published, and each device registration, as the SDK sent them. */
    public final List<Map<String, Object>> published = new CopyOnWriteArrayList<>();
    public final List<Map<String, Object>> registrations = new CopyOnWriteArrayList<>();
    /** One line a find: "TABLE where=... offset=N rows=N". */
    public final List<String> finds = new CopyOnWriteArrayList<>();
    /** The name of each file served, once a GET. */
    public final List<String> served = new CopyOnWriteArrayList<>();
    /** A find of this table at this offset ("BK_INFO 100") fails once, as a lost connection would. */
    public volatile String faultAt;

    private final File files;
    private final HttpServer http;

    public BackendlessServer(String dataFile) throws Exception
    {
        Class.forName("weborb.client.WeborbClient"); // registers the flex message names
        File data = new File(dataFile);
        files = new File(data.getParentFile(), "files");
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        http.createContext("/files/", this::serveFile);
        http.createContext("/", this::serveAmf);
        http.start();
        JSONObject json = new JSONObject(new String(Files.readAllBytes(data.toPath()), StandardCharsets.UTF_8));
        for (Iterator<String> it = json.keys(); it.hasNext(); ) {
            String table = it.next();
            JSONArray rows = json.getJSONArray(table);
            for (int i = 0; i < rows.length(); i++) {
                JSONObject row = rows.getJSONObject(i);
                Map<String, Object> map = new TreeMap<>(String.CASE_INSENSITIVE_ORDER);
                for (Iterator<String> k = row.keys(); k.hasNext(); ) {
                    String key = k.next();
                    map.put(key, fromJson(row.get(key)));
                }
                table(table).add(map);
            }
        }
    }

    public String url()
    {
        return "http://127.0.0.1:" + http.getAddress().getPort();
    }

    public void stop()
    {
        http.stop(0);
    }

    public synchronized List<Map<String, Object>> table(String name)
    {
        return tables.computeIfAbsent(name, n -> new CopyOnWriteArrayList<>());
    }

    /** A new row as the server makes it: an objectId and a created date. */
    public Map<String, Object> insert(String table, Map<String, Object> values)
    {
        Map<String, Object> row = new TreeMap<>(String.CASE_INSENSITIVE_ORDER);
        row.putAll(values);
        row.remove("___class");
        row.put("objectId", UUID.randomUUID().toString().toUpperCase());
        row.put("created", new Date());
        row.put("updated", null);
        table(table).add(row);
        return row;
    }

    private Object fromJson(Object value)
    {
        if (value == JSONObject.NULL)
            return null;
        if (value instanceof String && ((String) value).matches("\\d{4}-\\d\\d-\\d\\dT.*Z"))
            return Date.from(Instant.parse((String) value));
        if (value instanceof String)
            return ((String) value).replace("{base}", url());
        return value;
    }

    private void serveFile(HttpExchange ex) throws IOException
    {
        File file = new File(files, new File(ex.getRequestURI().getPath()).getName());
        if (!file.isFile()) {
            ex.sendResponseHeaders(404, -1);
        } else {
            byte[] bytes = Files.readAllBytes(file.toPath());
            served.add(file.getName());
            ex.sendResponseHeaders(200, bytes.length);
            ex.getResponseBody().write(bytes);
        }
        ex.close();
    }

    private void serveAmf(HttpExchange ex) throws IOException
    {
        byte[] answer;
        try {
            Message message = new MessageDataReader().readMessage(ex.getRequestBody());
            ReqMessage rq = (ReqMessage) ((IAdaptingType) ((Object[]) message.getRequestBodyData())[0]).defaultAdapt();
            List<Object> args = new ArrayList<>();
            for (Object arg : (Object[]) ((Object[]) rq.body.body)[0])
                args.add(plain(arg));
            AckMessage ack;
            try {
                ack = new AckMessage(rq.messageId, rq.clientId, call(rq.source, rq.operation, args), new Hashtable());
            } catch (Exception e) {
                ErrMessage err = new ErrMessage();
                err.correlationId = rq.messageId;
                err.faultCode = "1000";
                err.faultString = String.valueOf(e.getMessage());
                err.faultDetail = "";
                err.extendedData = new HashMap<>();
                ack = err;
            }
            message.setResponseURI("/onResult");
            message.setResponseBodyData(ack);
            answer = Serializer.toBytes(message, 1);
        } catch (Exception e) {
            ex.sendResponseHeaders(500, -1);
            ex.close();
            return;
        }
        ex.sendResponseHeaders(200, answer.length);
        OutputStream out = ex.getResponseBody();
        out.write(answer);
        ex.close();
    }

    /** weborb's parsed values as maps, lists and plain Java values. */
    @SuppressWarnings("unchecked")
    private static Object plain(Object value)
    {
        if (value instanceof NamedObject)
            return plain(((NamedObject) value).getTypedObject());
        if (value instanceof AnonymousObject) {
            Map<String, Object> map = new TreeMap<>(String.CASE_INSENSITIVE_ORDER);
            for (Map.Entry<String, Object> e : ((Map<String, Object>) ((AnonymousObject) value).getProperties()).entrySet())
                map.put(e.getKey(), plain(e.getValue()));
            return map;
        }
        if (value instanceof ArrayType) {
            List<Object> list = new ArrayList<>();
            for (Object item : (Object[]) ((ArrayType) value).getArray())
                list.add(plain(item));
            return list;
        }
        return value instanceof IAdaptingType ? ((IAdaptingType) value).defaultAdapt() : value;
    }

    @SuppressWarnings("unchecked")
    private Object call(String service, String operation, List<Object> args) throws Exception
    {
        String name = service.substring(service.lastIndexOf('.') + 1) + "." + operation;
        switch (name) {
            case "PersistenceService.find":
                return find((String) args.get(0), (Map<String, Object>) args.get(1));
            case "PersistenceService.first":
            case "PersistenceService.last":
                List<Map<String, Object>> rows = sorted((String) args.get(0));
                if (rows.isEmpty())
                    throw new Exception("Table " + args.get(0) + " is empty");
                return out((String) args.get(0), rows.get(operation.equals("first") ? 0 : rows.size() - 1));
            case "PersistenceService.findById":
                return out((String) args.get(0), byId((String) args.get(0), (String) args.get(1)));
            case "PersistenceService.create":
                return out((String) args.get(0), insert((String) args.get(0), (Map<String, Object>) args.get(1)));
            case "PersistenceService.update":
            case "PersistenceService.save":
                return save((String) args.get(0), (Map<String, Object>) args.get(1));
            case "PersistenceService.remove":
                Map<String, Object> row = byId((String) args.get(0), (String) ((Map<String, Object>) args.get(1)).get("objectId"));
                table((String) args.get(0)).remove(row);
                return System.currentTimeMillis();
            case "AtomicOperationService.get":
            case "AtomicOperationService.getAndIncrement":
            case "AtomicOperationService.getAndDecrement":
                return counter((String) args.get(0), operation);
            // Publishing only records the message; unlike the real messaging service, nothing is
            // delivered to any subscriber.
            case "MessagingService.publish":
                Map<String, Object> message = new HashMap<>();
                message.put("channel", args.get(0));
                message.put("message", args.get(1));
                message.put("publishOptions", args.get(2));
                published.add(message);
                Map<String, Object> status = new HashMap<>();
                status.put("___class", "com.backendless.messaging.MessageStatus");
                status.put("messageId", "message:" + UUID.randomUUID());
                status.put("status", "SCHEDULED");
                return status;
            case "DeviceRegistrationService.registerDevice":
                Map<String, Object> device = (Map<String, Object>) args.get(0);
                registrations.add(device);
                List<String> ids = new ArrayList<>();
                for (Object channel : (List<Object>) device.get("channels"))
                    ids.add(UUID.randomUUID() + "::" + channel);
                return "[\"" + String.join(",", ids) + "\", {}]";
            default:
                throw new Exception("Not served here: " + service + "." + operation);
        }
    }

    private synchronized int counter(String counterName, String operation)
    {
        int value = counters.getOrDefault(counterName, 0);
        if (operation.equals("getAndIncrement"))
            counters.put(counterName, value + 1);
        else if (operation.equals("getAndDecrement"))
            counters.put(counterName, value - 1);
        return value;
    }

    private Object[] find(String table, Map<String, Object> query) throws Exception
    {
        String where = (String) query.get("whereClause");
        List<Map<String, Object>> matches = new ArrayList<>();
        for (Map<String, Object> row : sorted(table)) {
            if (where == null || matches(row, where))
                matches.add(row);
        }
        int offset = query.get("offset") == null ? 0 : ((Number) query.get("offset")).intValue();
        int pageSize = query.get("pageSize") == null ? 10 : ((Number) query.get("pageSize")).intValue();
        // Unlike the real server, a find matching faultAt fails once and clears it; the failed
        // find is not added to finds, so the log holds only pages that reached the client.
        if ((table + " " + offset).equals(faultAt)) {
            faultAt = null;
            throw new Exception("Connection lost");
        }
        List<Object> page = new ArrayList<>();
        for (int i = offset; i < Math.min(matches.size(), offset + pageSize); i++)
            page.add(out(table, matches.get(i)));
        finds.add(table + " where=" + where + " offset=" + offset + " rows=" + page.size());
        return page.toArray();
    }

    /** Terms "column > 'MM/dd/yyyy HH:mm:ss'" (UTC) or "column = 'text'", joined by OR. */
    private static boolean matches(Map<String, Object> row, String where) throws ParseException
    {
        SimpleDateFormat sdf = new SimpleDateFormat("MM/dd/yyyy HH:mm:ss");
        sdf.setTimeZone(TimeZone.getTimeZone("UTC"));
        // Only terms joined by OR are read; AND, LIKE, parentheses, IS NULL and the other SQL that
        // Backendless accepts throw a ParseException, which reaches the client as fault 1000.
        for (String term : where.split("(?i)\\s+OR\\s+")) {
            Matcher m = TERM.matcher(term.trim());
            if (!m.matches())
                throw new ParseException("Can't read the where clause: " + where, 0);
            Object value = row.get(m.group(1));
            if (m.group(2).equals("=") ? m.group(3).equals(String.valueOf(value))
                    : value instanceof Date && Integer.signum(((Date) value).compareTo(sdf.parse(m.group(3)))) == (m.group(2).equals(">") ? 1 : -1))
                return true;
        }
        return false;
    }

    private List<Map<String, Object>> sorted(String table)
    {
        List<Map<String, Object>> rows = new ArrayList<>(table(table));
        rows.sort(Comparator.comparing(row -> (Date) row.get("created"), Comparator.nullsFirst(Comparator.naturalOrder())));
        return rows;
    }

    private Map<String, Object> byId(String table, String objectId) throws Exception
    {
        for (Map<String, Object> row : table(table)) {
            if (row.get("objectId").equals(objectId))
                return row;
        }
        throw new Exception("Object not found: " + table + " " + objectId);
    }

    private Map<String, Object> save(String table, Map<String, Object> values) throws Exception
    {
        String objectId = (String) values.get("objectId");
        if (objectId == null)
            return out(table, insert(table, values));
        Map<String, Object> row = byId(table, objectId);
        for (Map.Entry<String, Object> e : values.entrySet()) {
            if (!Arrays.asList("___class", "objectId", "created", "updated", "ownerId").contains(e.getKey()))
                row.put(e.getKey(), e.getValue());
        }
        row.put("updated", new Date());
        return out(table, row);
    }

    private static Map<String, Object> out(String table, Map<String, Object> row)
    {
        Map<String, Object> map = new HashMap<>(row);
        map.put("___class", table);
        return map;
    }
}
