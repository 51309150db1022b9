// A stand-in for Bmob's cloud SDK that keeps data on the device (see BmobStore): no cloud is reached.
package cn.bmob.v3;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import cn.bmob.v3.exception.BmobException;
import cn.bmob.v3.listener.FindListener;

/**
 * A query over the stored rows of the table of T (the FindListener's type argument): equality
 * conditions, newest first, skip, limit and included pointers, evaluated on the device. As in the
 * cloud, the limit is 10 unless set, and rows without an order come oldest first.
 */
public class BmobQuery<T> {

    private static final int DEFAULT_LIMIT = 10;

    private final Map<String, Object> equalTo = new LinkedHashMap<>();
    private final Set<String> includes = new LinkedHashSet<>();
    private boolean newestFirst;
    private int limit = DEFAULT_LIMIT;
    private int skip;

    /** Only rows whose field key equals value; a BmobObject value matches a pointer to it. */
    public BmobQuery<T> addWhereEqualTo(String key, Object value) {
        equalTo.put(key, value);
        return this;
    }

    /** Only "-createdAt", newest first, is understood: the only order the app asks. */
    public BmobQuery<T> order(String order) {
        newestFirst = "-createdAt".equals(order);
        return this;
    }

    public BmobQuery<T> setLimit(int limit) {
        this.limit = limit;
        return this;
    }

    public BmobQuery<T> setSkip(int skip) {
        this.skip = skip;
        return this;
    }

    /** Pointer fields, joined by commas, to fill with their pointed rows. */
    public BmobQuery<T> include(String fields) {
        for (String field : fields.split(",")) {
            if (!field.trim().isEmpty()) includes.add(field.trim());
        }
        return this;
    }

    /** Answers the matching rows as beans of T on the main thread. */
    @SuppressWarnings("unchecked")
    public void findObjects(final FindListener<T> listener) {
        List<T> result = null;
        BmobException error = null;
        try {
            result = find((Class<T>) BmobStore.typeArgument(listener, FindListener.class));
        } catch (BmobException e) {
            error = e;
        }
        final List<T> found = result;
        final BmobException failure = error;
        BmobStore.post(() -> listener.done(found, failure));
    }

    private List<T> find(Class<T> type) throws BmobException {
        JsonArray table = BmobStore.readTable(BmobStore.tableOf(type));
        List<JsonObject> rows = new ArrayList<>();
        for (JsonElement element : table) {
            JsonObject row = element.getAsJsonObject();
            boolean keep = true;
            for (Map.Entry<String, Object> condition : equalTo.entrySet()) {
                if (!BmobStore.matches(row.get(condition.getKey()), condition.getValue())) {
                    keep = false;
                    break;
                }
            }
            if (keep) rows.add(row);
        }
        if (newestFirst) {
            // Rows are stored oldest first and the sort is stable, so reversing them first puts
            // the newer of two rows saved in the same second first.
            Collections.reverse(rows);
            rows.sort((a, b) -> b.get("createdAt").getAsString().compareTo(a.get("createdAt").getAsString()));
        }
        int from = Math.max(0, skip);
        int count = limit <= 0 ? DEFAULT_LIMIT : limit;
        List<T> result = new ArrayList<>();
        Map<String, JsonArray> pointedTables = new HashMap<>();
        for (int i = from; i < rows.size() && result.size() < count; i++) {
            JsonObject row = rows.get(i);
            T bean = BmobStore.fromRow(row, type);
            for (String include : includes) {
                fill(bean, row, include, pointedTables);
            }
            result.add(bean);
        }
        return result;
    }

    /** Replaces the pointer in bean's field with the pointed row, if it is stored. */
    private static void fill(Object bean, JsonObject row, String fieldName, Map<String, JsonArray> tables)
            throws BmobException {
        Field field = BmobStore.field(bean.getClass(), fieldName);
        JsonElement pointer = row.get(fieldName);
        if (field == null || !BmobObject.class.isAssignableFrom(field.getType())
                || pointer == null || !pointer.isJsonObject() || !pointer.getAsJsonObject().has("objectId")) {
            return;
        }
        String table = BmobStore.tableOf(field.getType());
        JsonArray rows = tables.get(table);
        if (rows == null) {
            rows = BmobStore.readTable(table);
            tables.put(table, rows);
        }
        JsonObject pointed = BmobStore.findById(rows, pointer.getAsJsonObject().get("objectId").getAsString());
        if (pointed != null) {
            BmobStore.set(field, bean, BmobStore.fromRow(pointed, field.getType()));
        }
    }
}
