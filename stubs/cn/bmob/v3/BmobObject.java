// A stand-in for Bmob's cloud SDK that keeps data on the device (see BmobStore): no cloud is reached.
package cn.bmob.v3;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.lang.reflect.Field;
import java.util.LinkedHashMap;
import java.util.Map;

import cn.bmob.v3.exception.BmobException;
import cn.bmob.v3.listener.SaveListener;
import cn.bmob.v3.listener.UpdateListener;

/**
 * A row of the table named after the bean's simple class name. Its fields are the bean's
 * non-transient fields, by their Java names; save and update answer on the main thread.
 */
public class BmobObject {

    private String objectId;
    /** "yyyy-MM-dd HH:mm:ss", set by save. */
    private String createdAt;
    private String updatedAt;
    /** Amounts that the next update adds to the stored numbers. */
    private transient Map<String, Number> increments;

    public String getObjectId() {
        return objectId;
    }

    public String getCreatedAt() {
        return createdAt;
    }

    /** Adds amount to the stored value of the number field key when update next runs. */
    public void increment(String key, Number amount) {
        if (increments == null) increments = new LinkedHashMap<>();
        Number before = increments.get(key);
        increments.put(key, before == null ? amount : BmobStore.add(
                new JsonPrimitive(before), amount).getAsNumber());
    }

    /** Stores this bean as a new row; answers its objectId, also set on this bean with createdAt and updatedAt. */
    public void save(final SaveListener<String> listener) {
        String id = null;
        BmobException error = null;
        try {
            id = insert(null);
        } catch (BmobException e) {
            error = e;
        }
        final String result = id;
        final BmobException failure = error;
        BmobStore.post(() -> listener.done(result, failure));
    }

    /**
     * Writes this bean's non-null fields over its stored row (found by objectId) and applies the
     * pending increments to the stored numbers.
     */
    public void update(final UpdateListener listener) {
        BmobException error = null;
        try {
            updateRow();
        } catch (BmobException e) {
            error = e;
        }
        final BmobException failure = error;
        BmobStore.post(() -> listener.done(failure));
    }

    // ---- for the stand-in ---------------------------------------------------------------------

    /** Appends this bean as a row (with the given extra columns) and answers the new objectId. */
    String insert(JsonObject extra) throws BmobException {
        synchronized (BmobStore.LOCK) {
            String table = BmobStore.tableOf(getClass());
            JsonArray rows = BmobStore.readTable(table);
            JsonObject row = BmobStore.toRow(this);
            if (increments != null) {
                for (Map.Entry<String, Number> inc : increments.entrySet()) {
                    row.add(inc.getKey(), BmobStore.add(null, inc.getValue()));
                }
            }
            if (extra != null) {
                for (Map.Entry<String, JsonElement> e : extra.entrySet()) row.add(e.getKey(), e.getValue());
            }
            String id = BmobStore.newObjectId(rows);
            String now = BmobStore.now();
            row.addProperty("objectId", id);
            row.addProperty("createdAt", now);
            row.addProperty("updatedAt", now);
            rows.add(row);
            BmobStore.writeTable(table, rows);
            objectId = id;
            createdAt = now;
            updatedAt = now;
            applyIncrementsLocally(row);
            return id;
        }
    }

    private void updateRow() throws BmobException {
        if (objectId == null) {
            throw new BmobException(9006, "objectId is null: save the object before updating it");
        }
        synchronized (BmobStore.LOCK) {
            String table = BmobStore.tableOf(getClass());
            JsonArray rows = BmobStore.readTable(table);
            JsonObject row = BmobStore.findById(rows, objectId);
            if (row == null) {
                throw new BmobException(101, "object not found for " + objectId + " in " + table);
            }
            JsonObject stored = row.deepCopy();
            for (Map.Entry<String, JsonElement> e : BmobStore.toRow(this).entrySet()) {
                String key = e.getKey();
                if (key.equals("objectId") || key.equals("createdAt") || key.equals("updatedAt")) continue;
                row.add(key, e.getValue());
            }
            if (increments != null) {
                for (Map.Entry<String, Number> inc : increments.entrySet()) {
                    row.add(inc.getKey(), BmobStore.add(stored.get(inc.getKey()), inc.getValue()));
                }
            }
            String now = BmobStore.now();
            row.addProperty("updatedAt", now);
            BmobStore.writeTable(table, rows);
            updatedAt = now;
            applyIncrementsLocally(row);
        }
    }

    /** Sets the incremented fields of this bean to their stored values, then forgets the increments. */
    private void applyIncrementsLocally(JsonObject row) {
        if (increments == null) return;
        for (String key : increments.keySet()) {
            Field field = BmobStore.field(getClass(), key);
            if (field != null && row.has(key)) {
                BmobStore.set(field, this, BmobStore.GSON.fromJson(row.get(key), field.getGenericType()));
            }
        }
        increments = null;
    }

    void setIds(String objectId, String createdAt, String updatedAt) {
        this.objectId = objectId;
        this.createdAt = createdAt;
        this.updatedAt = updatedAt;
    }
}
