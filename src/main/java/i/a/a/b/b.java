/*
 * Parcelable carrier for a result callback that crosses processes as a binder. On the first write,
 * a receiver whose send calls a(resultCode, resultData) is created and published as a binder.
 * Reading rebuilds g from that binder, so send on the reader's g reaches the writer's a.
 */
package i.a.a.b;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.Parcelable;
import android.support.v4.os.IResultReceiver;

@SuppressLint("BanParcelableUsage")
public class b implements Parcelable {
    public static final Parcelable.Creator<b> CREATOR = new Parcelable.Creator() {
        @Override
        public Object createFromParcel(Parcel parcel) {
            return new b(parcel);
        }

        @Override
        public Object[] newArray(int size) {
            return new b[size];
        }
    };
    public IResultReceiver g;

    public b(Parcel parcel) {
        IBinder binder = parcel.readStrongBinder();
        IResultReceiver receiver;
        // A null binder in the parcel leaves g null. Otherwise asInterface returns the local
        // object when the binder lives in this process, and a proxy when it does not.
        if (binder == null) {
            receiver = null;
        } else {
            IInterface localInterface = binder.queryLocalInterface("android.support.v4.os.IResultReceiver");
            receiver = IResultReceiver.Stub.asInterface(binder);
        }
        g = receiver;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        // The lock stops two concurrent writes from each creating their own receiver.
        synchronized (this) {
            // A rebuilt instance keeps the binder it read, so writing it again forwards results to
            // the original receiver rather than to this object's a.
            if (g == null) {
                g = new b_2();
            }
            parcel.writeStrongBinder(g.asBinder());
            return;
        }
    }

    public void a(int resultCode, Bundle resultData) {}

    @Override
    public int describeContents() {
        return 0;
    }

    public class b_2 extends IResultReceiver.Stub {
        /**
         * Hands the result to this receiver's a(resultCode, resultData).
         */
        @Override
        public void send(int resultCode, Bundle resultData) {
            a(resultCode, resultData);
        }
    }
}
