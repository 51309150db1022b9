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
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Random;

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

    private static final String PREFS = "bmob";
    private static final String PREF_CURRENT_USER = "currentUserObjectId";
    private static final String ID_CHARS = "abcdefghijklmnopqrstuvwxyz0123456789";
    private static final Random RANDOM = new Random();

    private static volatile Context context;

    private BmobStore() {
    }

    // ---- set-up -------------------------------------------------------------------------------

    static void init(Context appContext) {
        context = appContext;
        File dir = new File(appContext.getFilesDir(), "bmob");
        File[] tables = dir.listFiles((d, name) -> name.endsWith(".json"));
        if (tables == null || tables.length == 0) {
            loadSeed();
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
                    if (!row.has("objectId")) row.addProperty("objectId", randomId());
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
            throw new BmobException(9012, "Bmob is not initialized");
        }
        File dir = new File(c.getFilesDir(), "bmob");
        if (!dir.isDirectory() && !dir.mkdirs()) {
            throw new BmobException(9015, "no store dir");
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
            throw new BmobException(9008, "file does not exist");
        }
        File files = new File(dir(), "files");
        if (!files.isDirectory() && !files.mkdirs()) {
            throw new BmobException(9015, "no files dir");
        }
        File target = new File(files, randomId() + "_" + source.getName());
        try {
            Files.copy(source.toPath(), target.toPath(), StandardCopyOption.REPLACE_EXISTING);
        } catch (IOException e) {
            throw new BmobException(9003, "upload file error");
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
            throw new BmobException(9015, "unreadable table " + table);
        }
    }

    static void writeTable(String table, JsonArray rows) throws BmobException {
        File file = new File(dir(), table + ".json");
        try (Writer writer = new OutputStreamWriter(new FileOutputStream(file), StandardCharsets.UTF_8)) {
            GSON.toJson(rows, writer);
        } catch (IOException e) {
            throw new BmobException(9015, "cannot write table " + table);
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
                throw new BmobException(9015, "unsaved pointer " + field.getName());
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
            throw new BmobException(9002, "unreadable " + type.getSimpleName() + " row");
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
        throw new BmobException(9013, "unknown table");
    }

    // ---- values -------------------------------------------------------------------------------

    /**
     * Whether a stored value equals a query value: the app asks with a String, a Boolean or a
     * BmobObject, which matches a pointer to it.
     */
    static boolean matches(JsonElement stored, Object wanted) {
        if (wanted instanceof BmobObject) {
            String id = ((BmobObject) wanted).getObjectId();
            return stored != null && stored.isJsonObject()
                    && stored.getAsJsonObject().get("objectId").getAsString().equals(id);
        }
        return GSON.toJsonTree(wanted).equals(stored);
    }

    static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US).format(new Date());
    }

    static String randomId() {
        StringBuilder sb = new StringBuilder(10);
        for (int i = 0; i < 10; i++) sb.append(ID_CHARS.charAt(RANDOM.nextInt(ID_CHARS.length())));
        return sb.toString();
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
