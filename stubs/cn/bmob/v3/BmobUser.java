// A stand-in for Bmob's cloud SDK that keeps data on the device (see BmobStore): no cloud is reached.
package cn.bmob.v3;

import android.text.TextUtils;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import cn.bmob.v3.exception.BmobException;
import cn.bmob.v3.listener.SaveListener;

/**
 * A user of the app, a row of the table "_User" (shared by every subclass); the row keeps the
 * password as given, and login compares it. The logged-in user's objectId is kept in the app's
 * preferences, so it stays logged in across restarts.
 */
public class BmobUser extends BmobObject {

    private String username;
    private String password;

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    /**
     * Creates the user (a taken username fails with 202) and logs it in; answers this user,
     * which now has its objectId.
     */
    @SuppressWarnings("unchecked")
    public <T> void signUp(final SaveListener<T> listener) {
        T result = null;
        BmobException error = null;
        try {
            if (TextUtils.isEmpty(username) || TextUtils.isEmpty(password)) {
                throw new BmobException(304, "username or password is null.");
            }
            if (findUser(username) != null) {
                throw new BmobException(202, "username already taken.");
            }
            insert();
            BmobStore.setCurrentUserId(getObjectId());
            result = (T) this;
        } catch (BmobException e) {
            error = e;
        }
        final T user = result;
        final BmobException failure = error;
        BmobStore.post(() -> listener.done(user, failure));
    }

    /**
     * Logs in with this object's username and password (a wrong pair fails with 101); answers
     * the stored user, of this object's class, and gives this object its objectId.
     */
    @SuppressWarnings("unchecked")
    public <T> void login(final SaveListener<T> listener) {
        T result = null;
        BmobException error = null;
        try {
            JsonObject row = TextUtils.isEmpty(username) || TextUtils.isEmpty(password) ? null : findUser(username);
            if (row == null || !row.has("password") || !password.equals(row.get("password").getAsString())) {
                throw new BmobException(101, "username or password incorrect.");
            }
            BmobUser stored = BmobStore.fromRow(row, getClass());
            setIds(stored.getObjectId(), stored.getCreatedAt(), row.has("updatedAt") ? row.get("updatedAt").getAsString() : null);
            BmobStore.setCurrentUserId(stored.getObjectId());
            result = (T) stored;
        } catch (BmobException e) {
            error = e;
        }
        final T user = result;
        final BmobException failure = error;
        BmobStore.post(() -> listener.done(user, failure));
    }

    /** The logged-in user read from the store as the given class, or null when none is. */
    public static <T> T getCurrentUser(Class<T> type) {
        String id = BmobStore.currentUserId();
        if (id == null) return null;
        try {
            JsonObject row = BmobStore.findById(BmobStore.readTable(BmobStore.USER_TABLE), id);
            return row == null ? null : BmobStore.fromRow(row, type);
        } catch (BmobException e) {
            return null;
        }
    }

    private static JsonObject findUser(String username) throws BmobException {
        JsonArray rows = BmobStore.readTable(BmobStore.USER_TABLE);
        for (JsonElement element : rows) {
            JsonObject row = element.getAsJsonObject();
            if (row.has("username") && username.equals(row.get("username").getAsString())) return row;
        }
        return null;
    }
}
