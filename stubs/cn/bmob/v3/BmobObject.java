// A stand-in for Bmob's cloud SDK that keeps data on the device (see BmobStore): no cloud is reached.
package cn.bmob.v3;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.lang.reflect.Field;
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

    public String getObjectId() {
        return objectId;
    }

    public String getCreatedAt() {
        return createdAt;
    }

    /** Adds amount to this bean's Integer field key (null counts as 0); save or update stores it. */
    public void increment(String key, Number amount) {
        Field field = BmobStore.field(getClass(), key);
        Number value = (Number) BmobStore.get(field, this);
        BmobStore.set(field, this, (value == null ? 0 : value.intValue()) + amount.intValue());
    }

    /** Stores this bean as a new row; answers its objectId, also set on this bean with createdAt and updatedAt. */
    public void save(final SaveListener<String> listener) {
        String id = null;
        BmobException error = null;
        try {
            id = insert();
        } catch (BmobException e) {
            error = e;
        }
        final String result = id;
        final BmobException failure = error;
        BmobStore.post(() -> listener.done(result, failure));
    }

    /** Writes this bean's non-null fields over its stored row (found by objectId). */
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

    /** Appends this bean as a row and answers the new objectId. */
    String insert() throws BmobException {
        String table = BmobStore.tableOf(getClass());
        JsonArray rows = BmobStore.readTable(table);
        JsonObject row = BmobStore.toRow(this);
        String id = BmobStore.randomId();
        String now = BmobStore.now();
        row.addProperty("objectId", id);
        row.addProperty("createdAt", now);
        row.addProperty("updatedAt", now);
        rows.add(row);
        BmobStore.writeTable(table, rows);
        setIds(id, now, now);
        return id;
    }

    private void updateRow() throws BmobException {
        if (objectId == null) {
            throw new BmobException(9006, "objectId is null");
        }
        String table = BmobStore.tableOf(getClass());
        JsonArray rows = BmobStore.readTable(table);
        JsonObject row = BmobStore.findById(rows, objectId);
        if (row == null) {
            throw new BmobException(101, "object not found");
        }
        for (Map.Entry<String, JsonElement> e : BmobStore.toRow(this).entrySet()) {
            String key = e.getKey();
            if (key.equals("objectId") || key.equals("createdAt") || key.equals("updatedAt")) continue;
            row.add(key, e.getValue());
        }
        String now = BmobStore.now();
        row.addProperty("updatedAt", now);
        BmobStore.writeTable(table, rows);
        updatedAt = now;
    }

    void setIds(String objectId, String createdAt, String updatedAt) {
        this.objectId = objectId;
        this.createdAt = createdAt;
        this.updatedAt = updatedAt;
    }
}
