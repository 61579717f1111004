/*
 * Reads a single profile row and turns it into a ProfileEntity, or returns null when the result
 * has no rows. A Cursor is obtained from the repository's __db and the stored statement. The kind
 * value picks one of two variants that read the same fourteen columns. Kind 0 leaves the statement
 * untouched in call() and passes it to i() only from finalize. Any other kind passes it to i() in
 * call()'s finally block on every run. Each call opens its own Cursor and closes it before
 * returning, so calls share no cursor state.
 */
package app.data.dao;

public final class ProfileLoader implements java.util.concurrent.Callable {

    /**
     * Switch key for both call() and finalize(): 0 takes the first branch and any other value,
     * negatives included, takes the default branch.
     */
    public final int kind;

    public final app.data.dao.ProfileRepository dao;

    /**
     * The same statement serves every call() on this instance; kind 0 reuses it across calls,
     * while other kinds hand it to i() at the end of each call.
     */
    public final a2.w_2 statement;

    /**
     * The int argument becomes kind; dao must be non-null because call() reads dao.__db on every
     * run.
     */
    public ProfileLoader(app.data.dao.ProfileRepository dao, a2.w_2 statement, int i) {
        this.kind = i;
        this.dao = dao;
        this.statement = statement;
    }

    @Override
    public final java.lang.Object call() {
        switch (kind) {
            case 0: {
                // The cursor is obtained before the try, so if obtaining it throws there is
                // nothing for the finally block to close.
                android.database.Cursor _cursor = S3.c_2.G((a2.s_2) dao.__db, statement);
                try {
                    // Each column position is looked up by name once, before any row is read, and
                    // the resulting ints feed the getters below.
                    final int _cursorIndexOfId = S0.K_2.b0(_cursor, "id");
                    final int _cursorIndexOfFirstName = S0.K_2.b0(_cursor, "firstName");
                    final int _cursorIndexOfLastName = S0.K_2.b0(_cursor, "lastName");
                    final int _cursorIndexOfUsername = S0.K_2.b0(_cursor, "username");
                    final int _cursorIndexOfEmail = S0.K_2.b0(_cursor, "email");
                    final int _cursorIndexOfPhone = S0.K_2.b0(_cursor, "phone");
                    final int _cursorIndexOfBirthDate = S0.K_2.b0(_cursor, "birthDate");
                    final int _cursorIndexOfBio = S0.K_2.b0(_cursor, "bio");
                    final int _cursorIndexOfInstagram = S0.K_2.b0(_cursor, "instagram");
                    final int _cursorIndexOfTelegram = S0.K_2.b0(_cursor, "telegram");
                    final int _cursorIndexOfRubika = S0.K_2.b0(_cursor, "rubika");
                    final int _cursorIndexOfAvatarPath = S0.K_2.b0(_cursor, "avatarPath");
                    final int _cursorIndexOfAvatarId = S0.K_2.b0(_cursor, "avatarId");
                    final int _cursorIndexOfUpdatedAt = S0.K_2.b0(_cursor, "updatedAt");
                    final com.solbetro.app.data.local.entity.ProfileEntity _result;
                    // moveToFirst is false on an empty result, which yields null; when several
                    // rows come back only the first is read and the rest are ignored.
                    if (_cursor.moveToFirst()) {
                        final int _tmpId;
                        // Values are read in the order the constructor takes them: id, then eleven
                        // strings from firstName to avatarPath, then avatarId and updatedAt.
                        _tmpId = _cursor.getInt(_cursorIndexOfId);
                        final java.lang.String _tmpFirstName;
                        _tmpFirstName = _cursor.getString(_cursorIndexOfFirstName);
                        final java.lang.String _tmpLastName;
                        _tmpLastName = _cursor.getString(_cursorIndexOfLastName);
                        final java.lang.String _tmpUsername;
                        _tmpUsername = _cursor.getString(_cursorIndexOfUsername);
                        final java.lang.String _tmpEmail;
                        _tmpEmail = _cursor.getString(_cursorIndexOfEmail);
                        final java.lang.String _tmpPhone;
                        _tmpPhone = _cursor.getString(_cursorIndexOfPhone);
                        final java.lang.String _tmpBirthDate;
                        _tmpBirthDate = _cursor.getString(_cursorIndexOfBirthDate);
                        final java.lang.String _tmpBio;
                        _tmpBio = _cursor.getString(_cursorIndexOfBio);
                        final java.lang.String _tmpInstagram;
                        _tmpInstagram = _cursor.getString(_cursorIndexOfInstagram);
                        final java.lang.String _tmpTelegram;
                        _tmpTelegram = _cursor.getString(_cursorIndexOfTelegram);
                        final java.lang.String _tmpRubika;
                        _tmpRubika = _cursor.getString(_cursorIndexOfRubika);
                        final java.lang.String _tmpAvatarPath;
                        _tmpAvatarPath = _cursor.getString(_cursorIndexOfAvatarPath);
                        final int _tmpAvatarId;
                        _tmpAvatarId = _cursor.getInt(_cursorIndexOfAvatarId);
                        final long _tmpUpdatedAt;
                        _tmpUpdatedAt = _cursor.getLong(_cursorIndexOfUpdatedAt);
                        // The fourteen values are passed by position, so adding or reordering a
                        // column means changing the lookup, the read and this argument list
                        // together.
                        _result = new com.solbetro.app.data.local.entity.ProfileEntity(_tmpId,_tmpFirstName,_tmpLastName,_tmpUsername,_tmpEmail,_tmpPhone,_tmpBirthDate,_tmpBio,_tmpInstagram,_tmpTelegram,_tmpRubika,_tmpAvatarPath,_tmpAvatarId,_tmpUpdatedAt);
                    } else {
                        _result = null;
                    }
                    return _result;
                } finally {
                    // Closing in finally covers the row path, the empty path and a getter that
                    // throws; the statement itself is left alone here.
                    _cursor.close();
                }
            }
            // Same read and mapping as kind 0; the one difference is that the statement goes to
            // i() after every call.
            default: {
                a2.s_2 db = (a2.s_2) dao.__db;
                final a2.w_2 sqlQuery = statement;
                android.database.Cursor _cursor = S3.c_2.G(db, sqlQuery);
                try {
                    final int _cursorIndexOfId = S0.K_2.b0(_cursor, "id");
                    final int _cursorIndexOfFirstName = S0.K_2.b0(_cursor, "firstName");
                    final int _cursorIndexOfLastName = S0.K_2.b0(_cursor, "lastName");
                    final int _cursorIndexOfUsername = S0.K_2.b0(_cursor, "username");
                    final int _cursorIndexOfEmail = S0.K_2.b0(_cursor, "email");
                    final int _cursorIndexOfPhone = S0.K_2.b0(_cursor, "phone");
                    final int _cursorIndexOfBirthDate = S0.K_2.b0(_cursor, "birthDate");
                    final int _cursorIndexOfBio = S0.K_2.b0(_cursor, "bio");
                    final int _cursorIndexOfInstagram = S0.K_2.b0(_cursor, "instagram");
                    final int _cursorIndexOfTelegram = S0.K_2.b0(_cursor, "telegram");
                    final int _cursorIndexOfRubika = S0.K_2.b0(_cursor, "rubika");
                    final int _cursorIndexOfAvatarPath = S0.K_2.b0(_cursor, "avatarPath");
                    final int _cursorIndexOfAvatarId = S0.K_2.b0(_cursor, "avatarId");
                    final int _cursorIndexOfUpdatedAt = S0.K_2.b0(_cursor, "updatedAt");
                    final com.solbetro.app.data.local.entity.ProfileEntity _result;
                    if (_cursor.moveToFirst()) {
                        final int _tmpId;
                        _tmpId = _cursor.getInt(_cursorIndexOfId);
                        final java.lang.String _tmpFirstName;
                        _tmpFirstName = _cursor.getString(_cursorIndexOfFirstName);
                        final java.lang.String _tmpLastName;
                        _tmpLastName = _cursor.getString(_cursorIndexOfLastName);
                        final java.lang.String _tmpUsername;
                        _tmpUsername = _cursor.getString(_cursorIndexOfUsername);
                        final java.lang.String _tmpEmail;
                        _tmpEmail = _cursor.getString(_cursorIndexOfEmail);
                        final java.lang.String _tmpPhone;
                        _tmpPhone = _cursor.getString(_cursorIndexOfPhone);
                        final java.lang.String _tmpBirthDate;
                        _tmpBirthDate = _cursor.getString(_cursorIndexOfBirthDate);
                        final java.lang.String _tmpBio;
                        _tmpBio = _cursor.getString(_cursorIndexOfBio);
                        final java.lang.String _tmpInstagram;
                        _tmpInstagram = _cursor.getString(_cursorIndexOfInstagram);
                        final java.lang.String _tmpTelegram;
                        _tmpTelegram = _cursor.getString(_cursorIndexOfTelegram);
                        final java.lang.String _tmpRubika;
                        _tmpRubika = _cursor.getString(_cursorIndexOfRubika);
                        final java.lang.String _tmpAvatarPath;
                        _tmpAvatarPath = _cursor.getString(_cursorIndexOfAvatarPath);
                        final int _tmpAvatarId;
                        _tmpAvatarId = _cursor.getInt(_cursorIndexOfAvatarId);
                        final long _tmpUpdatedAt;
                        _tmpUpdatedAt = _cursor.getLong(_cursorIndexOfUpdatedAt);
                        _result = new com.solbetro.app.data.local.entity.ProfileEntity(_tmpId,_tmpFirstName,_tmpLastName,_tmpUsername,_tmpEmail,_tmpPhone,_tmpBirthDate,_tmpBio,_tmpInstagram,_tmpTelegram,_tmpRubika,_tmpAvatarPath,_tmpAvatarId,_tmpUpdatedAt);
                    } else {
                        _result = null;
                    }
                    return _result;
                } finally {
                    _cursor.close();
                    // Runs after close, on normal return and on exceptions alike; finalize skips
                    // the statement for this kind, so this is the only place it reaches i().
                    sqlQuery.i();
                }
            }
        }
    }

    @Override
    public void finalize() throws java.lang.Throwable {
        // Mirrors call(): kind 0 hands its statement to i() here, while every other kind already
        // did so in call() and only defers to the superclass.
        switch (kind) {
            case 0:
                // the repeatable query keeps its statement until this loader is collected
                statement.i();
                return;
            default:
                super.finalize();
                return;
        }
    }
}
