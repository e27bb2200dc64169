/*
 * Static helpers that assemble text with StringBuilder or concatenation, do small integer sums,
 * and write single values into parcels for binder calls. Builder helpers either return the
 * finished String or return the StringBuilder so the caller can keep appending. The capacity
 * arguments only presize the buffer and never limit the length. The parcel helpers take a parcel
 * from a proxy, write one value into it, and pass it with a code back to the proxy. No state is
 * kept between calls.
 */
package app.util;

import android.os.IInterface;
import android.os.Parcel;
import android.os.Parcelable;
import android.os.RemoteException;
import android.util.Log;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.dynamic.IObjectWrapper;
import com.google.android.gms.internal.ads.zzaxi;
import com.google.android.gms.internal.ads.zzbqs;
import com.google.android.gms.internal.ads.zzdwh;
import com.google.android.gms.internal.ads.zzfn;
import com.google.android.gms.internal.ads.zzfp;

import java.util.concurrent.Executor;

/**
 * Shared static helpers for building strings and sending parcels.
 */
public class Strings {
    /**
     * Multiplying before dividing keeps precision under integer truncation: scaleAndOffset(7, 3,
     * 2, 1) gives 21 / 2 + 1 = 11, where dividing first would give 4. The product wraps silently
     * if it exceeds int range, and a zero divisor throws ArithmeticException.
     */
    public static int scaleAndOffset(int value, int multiplier, int divisor, int offset) {
        return value * multiplier / divisor + offset;
    }

    /**
     * String.valueOf turns null into "null", so textLengthOffset(null, 2) returns 4 + 2 = 6.
     */
    public static int textLengthOffset(Object value, int offset) {
        return String.valueOf(value).length() + offset;
    }

    /**
     * The message and cause go only to zzaxi.zzc; the RemoteException returned is built with
     * neither, so callers receive an exception without them.
     */
    public static RemoteException remoteError(String message, Throwable cause) {
        zzaxi.zzc(message, cause);
        return new RemoteException();
    }

    /**
     * The binder must be read before recycle, and the parcel must not be touched by the caller
     * afterwards.
     */
    public static IObjectWrapper readWrapper(Parcel parcel) {
        IObjectWrapper wrapper = IObjectWrapper.Stub.asInterface(parcel.readStrongBinder());
        parcel.recycle();
        return wrapper;
    }

    /**
     * The same zzbqs instance passed to zzdwh.zza with the name is the one returned.
     */
    public static zzbqs wrapWithExecutor(Object target, Executor executor, String name) {
        zzbqs wrapped = new zzbqs(target, executor);
        zzdwh.zza(wrapped, name);
        return wrapped;
    }

    /**
     * append(int) writes decimal digits, so buildString(16, "id=", 42) returns "id=42".
     */
    public static String buildString(int capacity, String text, int number) {
        StringBuilder builder = new StringBuilder(capacity);
        builder.append(text);
        builder.append(number);
        return builder.toString();
    }

    /**
     * For example ("w=", 3, " h=", 4) returns "w=3 h=4".
     */
    public static String buildLongString(int capacity, String text, int number, String text2, int number2) {
        StringBuilder builder = new StringBuilder(capacity);
        builder.append(text);
        builder.append(number);
        builder.append(text2);
        builder.append(number2);
        return builder.toString();
    }

    public static String buildPair(int capacity, String first, String second) {
        StringBuilder builder = new StringBuilder(capacity);
        builder.append(first);
        builder.append(second);
        return builder.toString();
    }

    public static String buildTriple(int capacity, String first, String second, String third) {
        StringBuilder builder = new StringBuilder(capacity);
        builder.append(first);
        builder.append(second);
        builder.append(third);
        return builder.toString();
    }

    /**
     * The caller's builder is changed in place, and the returned string includes whatever it held
     * before this call.
     */
    public static String appendViewInfo(RecyclerView view, StringBuilder builder) {
        builder.append(view.i());
        return builder.toString();
    }

    public static String concatInt(String value, int num) {
        return value + num;
    }

    /**
     * Concatenation prints a null obj as "null", so concatObject("x", null) returns "xnull".
     */
    public static String concatObject(String value, Object obj) {
        return value + obj;
    }

    public static String concatObjectSuffix(String value, Object obj, String suffix) {
        return value + obj + suffix;
    }

    public static String concatStrings(String first, String second) {
        return first + second;
    }

    public static String concatThree(String first, String second, String third) {
        return first + second + third;
    }

    /**
     * entry.name() throws NullPointerException on a null entry; with number 2, text " of ", an
     * entry named MONTHLY and end ')' an empty builder becomes "2 of MONTHLY)".
     */
    public static String appendEnumEntry(StringBuilder builder, int number, String text, Enum entry, char end) {
        builder.append(number);
        builder.append(text);
        builder.append(entry.name());
        builder.append(end);
        return builder.toString();
    }

    public static String appendObject(StringBuilder builder, Object obj, String suffix) {
        builder.append(obj);
        builder.append(suffix);
        return builder.toString();
    }

    public static String appendStrings(StringBuilder builder, String first, String second) {
        builder.append(first);
        builder.append(second);
        return builder.toString();
    }

    /**
     * Returns the builder, not a String, so more text can be appended before toString.
     */
    public static StringBuilder createBuilder(int capacity, String first, String second, String third, String fourth) {
        StringBuilder builder = new StringBuilder(capacity);
        builder.append(first);
        builder.append(second);
        builder.append(third);
        builder.append(fourth);
        return builder;
    }

    public static StringBuilder startBuilder(String text) {
        StringBuilder builder = new StringBuilder();
        builder.append(text);
        return builder;
    }

    /**
     * The parcel comes from proxy.a(), receives iface through zzfp.zza, and is then passed with
     * code to proxy.b; a RemoteException from that call reaches the caller.
     */
    public static void sendInterface(zzfn proxy, IInterface iface, int code) throws RemoteException {
        Parcel parcel = proxy.a();
        zzfp.zza(parcel, iface);
        proxy.b(code, parcel);
    }

    /**
     * Same sequence as sendInterface, using the Parcelable overload of zzfp.zza.
     */
    public static void sendParcelable(zzfn proxy, Parcelable parcelable, int code) throws RemoteException {
        Parcel parcel = proxy.a();
        zzfp.zza(parcel, parcelable);
        proxy.b(code, parcel);
    }

    /**
     * Writes class name, separator, hex identity hash and suffix into the builder and returns
     * nothing; with separator '@' and an identity hash of 255 the middle part is "ff", and a null
     * obj gives "0".
     */
    public static void appendObjectIdentity(Class type, StringBuilder builder, char separator, Object obj, String suffix) {
        builder.append(type.getName());
        builder.append(separator);
        builder.append(Integer.toHexString(System.identityHashCode(obj)));
        builder.append(suffix);
    }

    public static String buildQuad(int capacity, String first, String second, String third, String fourth) {
        StringBuilder builder = new StringBuilder(capacity);
        builder.append(first);
        builder.append(second);
        builder.append(third);
        builder.append(fourth);
        return builder.toString();
    }

    public static StringBuilder newBuilderPair(String first, String second) {
        StringBuilder builder = new StringBuilder();
        builder.append(first);
        builder.append(second);
        return builder;
    }

    /**
     * The tag is the last parameter here but the first argument to Log.v.
     */
    public static void logVerbose(String prefix, Object obj, String tag) {
        Log.v(tag, prefix + obj);
    }
}
