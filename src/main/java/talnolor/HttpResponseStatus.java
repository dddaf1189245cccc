/*
 * Parcelable record of an HTTP outcome: the status code and its message, a server message, an
 * optional exception and an optional error dialog. An instance can be built empty, from a code,
 * from an open HttpURLConnection or from a Parcel. writeToParcel and the Parcel constructor must
 * keep the same field order. toString builds a compact summary, and toDebugString serializes the
 * whole object through JsonUtils.
 */
package talnolor;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import java.io.IOException;
import java.net.HttpURLConnection;

public final class HttpResponseStatus implements Parcelable {
    /**
     * Lets Android rebuild instances from a Parcel, for example when one is passed in an Intent or
     * Bundle.
     */
    public static final Parcelable.Creator<HttpResponseStatus> CREATOR = new Parcelable.Creator<HttpResponseStatus>() {
        @Override
        public HttpResponseStatus createFromParcel(Parcel parcel) {
            return new HttpResponseStatus(parcel);
        }

        @Override
        public HttpResponseStatus[] newArray(int size) {
            return new HttpResponseStatus[size];
        }
    };
    private String status_code_msg = "";
    private String server_message = "";
    /**
     * Stays -1 when the no-argument constructor is used.
     */
    private int status_code = -1;
    private Throwable exception;
    private ActionMessage mErrorDialog;

    public HttpResponseStatus() {
    }

    public static String toDebugString(HttpResponseStatus status) {
      return JsonUtils.toJson(HttpResponseStatus.class, status);
   }

    /**
     * Reads the fields in exactly the order writeToParcel writes them; changing one side without
     * the other misreads every later field.
     */
    public HttpResponseStatus (Parcel parcel){
        this.status_code = parcel.readInt();
        this.status_code_msg = parcel.readString();
        this.server_message = parcel.readString();
        // readSerializable gives back null when null was written, so a status without an exception
        // stays without one.
        this.exception = (Throwable)parcel.readSerializable();
        this.mErrorDialog = (ActionMessage)parcel.readParcelable(ActionMessage.class.getClassLoader());
    }

    public HttpResponseStatus (int statusCode){
        this.status_code = statusCode;
    }

    /**
     * getResponseCode can carry out the request and throw IOException; getResponseMessage returns
     * null when the server sent no reason text.
     */
    public HttpResponseStatus(HttpURLConnection connection) throws IOException {
        this.status_code = connection.getResponseCode();
        this.status_code_msg = connection.getResponseMessage();
    }

    public ActionMessage getErrorDialog() {
      return this.mErrorDialog;
   }

    public Throwable getException() {
      return this.exception;
   }

    /**
     * Returns null when no exception is stored and also when the stored exception has no message.
     */
    public String getExceptionMessage() {
      Throwable exception = this.exception;
      String message;
      if (exception != null) {
         message = exception.getMessage();
      } else {
         message = null;
      }

      return message;
   }

    @Override
    public int describeContents() {
      return 0;
   }

    public String getServerMessage() {
      return this.server_message;
   }

    public int getStatusCode() {
      return this.status_code;
   }

    public String getStatusCodeMsg() {
      return this.status_code_msg;
   }

    /**
     * True only for non-null text that has at least one visible character, so an empty or blank
     * server message counts as absent.
     */
    public boolean hasServerMessage() {
      String message = this.server_message;
      boolean result;
      if (message != null && TextUtils.isGraphic(message)) {
         result = true;
      } else {
         result = false;
      }

      return result;
   }

    public void setErrorDialog(ActionMessage errorDialog) {
      this.mErrorDialog = errorDialog;
   }

    public void setException(Throwable exception) {
      this.exception = exception;
   }

    public void setServerMessage(String serverMessage) {
      this.server_message = serverMessage;
   }

    @Override
    public String toString() {
      String text = StringBuilders.startWith("HttpResponseStatus{status_code = " + status_code, ", status_code_msg = ")
              .append(status_code_msg).toString();
      // The server message is added only when hasServerMessage holds, and the exception part only
      // when an exception is stored. The closing brace is always added last.
      if (hasServerMessage()) {
         text = StringBuilders.startWith(text, ", server_message = ").append(server_message).toString();
      }
      return StringConcat.concat(exception != null
              ? StringBuilders.startWith(text, ", exception = ").append(exception.getClass().getSimpleName()).append(": ")
              .append(exception.getMessage()).toString() : text, "}");
   }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
      parcel.writeInt(status_code);
      parcel.writeString(status_code_msg);
      parcel.writeString(server_message);
      // The exception goes through Java serialization, so any non-serializable object it
      // references makes writing fail at runtime.
      parcel.writeSerializable(exception);
      parcel.writeParcelable(mErrorDialog, flags);
   }

}
