// A stand-in for Bmob's cloud SDK that keeps data on the device: no cloud is reached.
package cn.bmob.v3;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Looper;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.io.Reader;
import java.io.Writer;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.math.BigDecimal;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.security.SecureRandom;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import cn.bmob.v3.exception.BmobException;

/**
 * The device-side store behind the stand-in (internal to it; the app calls Bmob, BmobObject,
 * BmobUser, BmobQuery and BmobFile). Each table is a JSON array of rows, written with Gson to
 * files/bmob/&lt;table&gt;.json under the app's files dir; a table is a bean's simple class name,
 * and every BmobUser subclass shares the table "_User". A row holds the bean's non-transient,
 * non-null fields by their Java names plus objectId, createdAt and updatedAt; a BmobObject-typed
 * field is kept as a pointer {"__type":"Pointer","className":..,"objectId":..}. Uploaded files are
 * copied to files/bmob/files/. The logged-in user's objectId is kept in the preferences "bmob".
 */
public final class BmobStore {

    static final String USER_TABLE = "_User";
    static final Gson GSON = new Gson();
    /** Guards every read-modify-write of the table files. */
    static final Object LOCK = new Object();

    private static final String PREFS = "bmob";
    private static final String PREF_CURRENT_USER = "currentUserObjectId";
    private static final String ID_CHARS = "abcdefghijklmnopqrstuvwxyz0123456789";
    private static final SecureRandom RANDOM = new SecureRandom();

    private static volatile Context context;

    private BmobStore() {
    }

    // ---- set-up -------------------------------------------------------------------------------

    static void init(Context appContext) {
        context = appContext;
        synchronized (LOCK) {
            File dir = new File(appContext.getFilesDir(), "bmob");
            File[] tables = dir.listFiles((d, name) -> name.endsWith(".json"));
            if (tables == null || tables.length == 0) {
                loadSeed();
            }
        }
    }

    /** Copies each table of the classpath resource cn/bmob/v3/seed.json into the store. */
    private static void loadSeed() {
        InputStream in = Bmob.class.getResourceAsStream("seed.json");
        if (in == null) {
            android.util.Log.w("Bmob", "no seed.json on the classpath: the store starts empty");
            return;
        }
        try (Reader reader = new InputStreamReader(in, StandardCharsets.UTF_8)) {
            JsonObject seed = JsonParser.parseReader(reader).getAsJsonObject();
            for (Map.Entry<String, JsonElement> table : seed.entrySet()) {
                JsonArray rows = table.getValue().getAsJsonArray();
                for (JsonElement element : rows) {
                    JsonObject row = element.getAsJsonObject();
                    if (!row.has("objectId")) row.addProperty("objectId", newObjectId(rows));
                    if (!row.has("createdAt")) row.addProperty("createdAt", now());
                    if (!row.has("updatedAt")) row.add("updatedAt", row.get("createdAt"));
                }
                writeTable(table.getKey(), rows);
            }
        } catch (IOException | RuntimeException | BmobException e) {
            throw new IllegalStateException("Bmob stand-in: unreadable seed.json", e);
        }
    }

    // ---- files and threads --------------------------------------------------------------------

    private static File dir() throws BmobException {
        Context c = context;
        if (c == null) {
            throw new BmobException(9012, "Bmob.initialize(context, appKey) has not been called");
        }
        File dir = new File(c.getFilesDir(), "bmob");
        if (!dir.isDirectory() && !dir.mkdirs()) {
            throw new BmobException(9015, "cannot create " + dir);
        }
        return dir;
    }

    /** Runs r on the main thread after the current call has returned, as the cloud SDK answers. */
    public static void post(Runnable r) {
        new Handler(Looper.getMainLooper()).post(r);
    }

    /**
     * Copies a local file into files/bmob/files/ and answers the stored copy's absolute path,
     * which Glide, MediaPlayer and BitmapFactory can all open.
     */
    public static String storeFile(File source) throws BmobException {
        if (source == null || !source.isFile() || !source.canRead()) {
            throw new BmobException(9008, "file does not exist: " + source);
        }
        File files = new File(dir(), "files");
        if (!files.isDirectory() && !files.mkdirs()) {
            throw new BmobException(9015, "cannot create " + files);
        }
        File target = new File(files, randomId() + "_" + source.getName());
        try {
            Files.copy(source.toPath(), target.toPath(), StandardCopyOption.REPLACE_EXISTING);
        } catch (IOException e) {
            throw new BmobException(9003, "upload file error: " + e.getMessage());
        }
        return target.getAbsolutePath();
    }

    // ---- tables -------------------------------------------------------------------------------

    static String tableOf(Class<?> type) {
        return BmobUser.class.isAssignableFrom(type) ? USER_TABLE : type.getSimpleName();
    }

    static JsonArray readTable(String table) throws BmobException {
        File file = new File(dir(), table + ".json");
        if (!file.isFile()) {
            return new JsonArray();
        }
        try (Reader reader = new InputStreamReader(Files.newInputStream(file.toPath()), StandardCharsets.UTF_8)) {
            return JsonParser.parseReader(reader).getAsJsonArray();
        } catch (IOException | RuntimeException e) {
            throw new BmobException(9015, "unreadable table " + table + ": " + e.getMessage());
        }
    }

    static void writeTable(String table, JsonArray rows) throws BmobException {
        File dir = dir();
        File file = new File(dir, table + ".json");
        File tmp = new File(dir, table + ".json.tmp");
        try (Writer writer = new OutputStreamWriter(new FileOutputStream(tmp), StandardCharsets.UTF_8)) {
            GSON.toJson(rows, writer);
        } catch (IOException e) {
            throw new BmobException(9015, "cannot write table " + table + ": " + e.getMessage());
        }
        try {
            Files.move(tmp.toPath(), file.toPath(), StandardCopyOption.REPLACE_EXISTING);
        } catch (IOException e) {
            throw new BmobException(9015, "cannot write table " + table + ": " + e.getMessage());
        }
    }

    static JsonObject findById(JsonArray rows, String objectId) {
        if (objectId == null) return null;
        for (JsonElement element : rows) {
            JsonObject row = element.getAsJsonObject();
            if (row.has("objectId") && objectId.equals(row.get("objectId").getAsString())) {
                return row;
            }
        }
        return null;
    }

    // ---- rows <-> beans -----------------------------------------------------------------------

    /** The bean's non-null, non-transient fields; BmobObject-typed fields become pointers. */
    static JsonObject toRow(BmobObject object) throws BmobException {
        JsonObject row = GSON.toJsonTree(object).getAsJsonObject();
        for (Field field : fields(object.getClass())) {
            if (!BmobObject.class.isAssignableFrom(field.getType())) continue;
            BmobObject target = (BmobObject) get(field, object);
            if (target == null) continue;
            if (target.getObjectId() == null) {
                throw new BmobException(9015, "pointer field " + field.getName() + " holds an unsaved object");
            }
            row.add(field.getName(), pointer(target));
        }
        return row;
    }

    static JsonObject pointer(BmobObject target) {
        JsonObject p = new JsonObject();
        p.addProperty("__type", "Pointer");
        p.addProperty("className", tableOf(target.getClass()));
        p.addProperty("objectId", target.getObjectId());
        return p;
    }

    /** A bean of the given type from a row; pointer fields come back holding only their objectId. */
    static <T> T fromRow(JsonObject row, Class<T> type) throws BmobException {
        try {
            return GSON.fromJson(row, type);
        } catch (RuntimeException e) {
            throw new BmobException(9002, "cannot read a " + type.getSimpleName() + " row: " + e.getMessage());
        }
    }

    /** The instance fields Gson stores (no static or transient ones), subclass first. */
    static List<Field> fields(Class<?> type) {
        List<Field> list = new ArrayList<>();
        for (Class<?> c = type; c != null && c != Object.class; c = c.getSuperclass()) {
            for (Field f : c.getDeclaredFields()) {
                int m = f.getModifiers();
                if (Modifier.isStatic(m) || Modifier.isTransient(m) || f.isSynthetic()) continue;
                list.add(f);
            }
        }
        return list;
    }

    static Field field(Class<?> type, String name) {
        for (Field f : fields(type)) {
            if (f.getName().equals(name)) return f;
        }
        return null;
    }

    static Object get(Field field, Object target) {
        try {
            field.setAccessible(true);
            return field.get(target);
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
    }

    static void set(Field field, Object target, Object value) {
        try {
            field.setAccessible(true);
            field.set(target, value);
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
    }

    /** The class given as type argument of genericBase by the (anonymous) subclass of listener. */
    static Class<?> typeArgument(Object listener, Class<?> genericBase) throws BmobException {
        for (Class<?> c = listener.getClass(); c != null && c != Object.class; c = c.getSuperclass()) {
            Type superType = c.getGenericSuperclass();
            if (superType instanceof ParameterizedType
                    && ((ParameterizedType) superType).getRawType() == genericBase) {
                Type arg = ((ParameterizedType) superType).getActualTypeArguments()[0];
                if (arg instanceof Class) return (Class<?>) arg;
                if (arg instanceof ParameterizedType) return (Class<?>) ((ParameterizedType) arg).getRawType();
                break;
            }
        }
        throw new BmobException(9013, "the table is unknown: subclass " + genericBase.getSimpleName()
                + " with a concrete bean type, e.g. new " + genericBase.getSimpleName() + "<CarBiao>() {...}");
    }

    // ---- values -------------------------------------------------------------------------------

    /** Whether a stored value equals a query value (a BmobObject matches a pointer by objectId). */
    static boolean matches(JsonElement stored, Object wanted) {
        boolean storedNull = stored == null || stored.isJsonNull();
        if (wanted == null) return storedNull;
        if (storedNull) return false;
        if (wanted instanceof BmobObject) {
            String id = ((BmobObject) wanted).getObjectId();
            return id != null && stored.isJsonObject() && stored.getAsJsonObject().has("objectId")
                    && id.equals(stored.getAsJsonObject().get("objectId").getAsString());
        }
        if (!stored.isJsonPrimitive()) {
            return GSON.toJsonTree(wanted).equals(stored);
        }
        JsonPrimitive p = stored.getAsJsonPrimitive();
        if (wanted instanceof Number) {
            return p.isNumber() && new BigDecimal(p.getAsString()).compareTo(new BigDecimal(wanted.toString())) == 0;
        }
        if (wanted instanceof Boolean) {
            return p.isBoolean() && p.getAsBoolean() == (Boolean) wanted;
        }
        if (wanted instanceof CharSequence || wanted instanceof Character) {
            return p.isString() && p.getAsString().equals(wanted.toString());
        }
        return GSON.toJsonTree(wanted).equals(stored);
    }

    /** Order of two stored values: absent first, then booleans, numbers, strings, others. */
    static int compare(JsonElement a, JsonElement b) {
        int ra = rank(a), rb = rank(b);
        if (ra != rb) return Integer.compare(ra, rb);
        switch (ra) {
            case 1: return Boolean.compare(a.getAsBoolean(), b.getAsBoolean());
            case 2: return new BigDecimal(a.getAsString()).compareTo(new BigDecimal(b.getAsString()));
            case 3: return a.getAsString().compareTo(b.getAsString());
            case 4: return a.toString().compareTo(b.toString());
            default: return 0;
        }
    }

    private static int rank(JsonElement e) {
        if (e == null || e.isJsonNull()) return 0;
        if (e.isJsonPrimitive()) {
            JsonPrimitive p = e.getAsJsonPrimitive();
            if (p.isBoolean()) return 1;
            if (p.isNumber()) return 2;
            return 3;
        }
        return 4;
    }

    /** stored + amount, an integer when both are. */
    static JsonPrimitive add(JsonElement stored, Number amount) {
        BigDecimal base = stored != null && stored.isJsonPrimitive() && stored.getAsJsonPrimitive().isNumber()
                ? new BigDecimal(stored.getAsString()) : BigDecimal.ZERO;
        BigDecimal sum = base.add(new BigDecimal(amount.toString()));
        if (sum.stripTrailingZeros().scale() <= 0) {
            return new JsonPrimitive(sum.longValueExact());
        }
        return new JsonPrimitive(sum.doubleValue());
    }

    static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US).format(new Date());
    }

    static String newObjectId(JsonArray rows) {
        String id;
        do {
            id = randomId();
        } while (findById(rows, id) != null);
        return id;
    }

    private static String randomId() {
        StringBuilder sb = new StringBuilder(10);
        for (int i = 0; i < 10; i++) sb.append(ID_CHARS.charAt(RANDOM.nextInt(ID_CHARS.length())));
        return sb.toString();
    }

    static byte[] randomBytes(int n) {
        byte[] b = new byte[n];
        RANDOM.nextBytes(b);
        return b;
    }

    // ---- the logged-in user -------------------------------------------------------------------

    static String currentUserId() {
        Context c = context;
        return c == null ? null : prefs(c).getString(PREF_CURRENT_USER, null);
    }

    static void setCurrentUserId(String objectId) {
        Context c = context;
        if (c != null) prefs(c).edit().putString(PREF_CURRENT_USER, objectId).commit();
    }

    private static SharedPreferences prefs(Context c) {
        return c.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }
}
