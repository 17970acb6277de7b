/*
 * Parcelable record of a version, a type, a name and an Account, written field by field between an
 * object header and its finishing call. CREATOR is ParcelCreator with code 12.
 */
package parcel.models;

import android.accounts.Account;
import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import app.dispatch.ParcelCreator;

import app.util.ThemeFlags;

/**
 * Parcelable holding an {@link Account}; one is built from the name when none is given.
 */
public final class AccountParcel extends e2.a_2 {
    public static final Parcelable.Creator<AccountParcel> CREATOR = new ParcelCreator(12);
    public final int version;
    public final int type;
    public final String name;
    public final Account account;

    public AccountParcel(int version, int type, String name, Account account) {
        this.version = version;
        this.type = type;
        this.name = name;
        Account account2;
        // When no account is given and the name is null or empty, account stays null.
        if (account == null && !TextUtils.isEmpty(name)) {
            account2 = new Account(name, "com.google");
        } else {
            account2 = account;
        }
        this.account = account2;
    }

    @Override
    public final void writeToParcel(Parcel parcel, int flags) {
        // The position returned by beginObjectHeader must be passed to finishObjectHeader after
        // all fields are written.
        int beginObjectHeader = ThemeFlags.beginObjectHeader(20293, parcel);
        ThemeFlags.writeHeader(parcel, 1, 4);
        parcel.writeInt(this.version);
        ThemeFlags.writeHeader(parcel, 2, 4);
        parcel.writeInt(this.type);
        // The name is field 3 and the account is field 4. Both are written with a false final
        // argument.
        ThemeFlags.writeString(parcel, 3, this.name, false);
        ThemeFlags.writeParcelable(parcel, 4, this.account, flags, false);
        ThemeFlags.finishObjectHeader(beginObjectHeader, parcel);
    }
}
