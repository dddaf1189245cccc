/*
 * Input-connection wrapper that sends rich content committed by an input method into the
 * receive-content pipeline of the held EditText. commitContent wraps the InputContentInfo and
 * requests URI permission when the flag asks for it. It attaches the info to a copied extras
 * Bundle and builds a ClipData from the description and the content URI. Success is reported only
 * when the receiver consumes all of it; otherwise the wrapped connection handles the original
 * call.
 */
package talnolor;

import android.content.ClipData;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.inputmethod.InputConnection;
import android.view.inputmethod.InputConnectionWrapper;
import android.view.inputmethod.InputContentInfo;

public final class ImeConnectionWrapper extends InputConnectionWrapper {
    public final EditTextHolder holder;

    @Override
    public final boolean commitContent(InputContentInfo inputContentInfo, int i, Bundle bundle) {
        ImeContentInfo contentInfo;
        if (inputContentInfo == null) {
            contentInfo = null;
        } else {
            contentInfo = new ImeContentInfo(new ImeContentInfo.Impl(inputContentInfo));
        }
        EditTextHolder holder = this.holder;
        Bundle bundle2;
        // Bit 1 of the flags asks for temporary read permission, and requestPermission must
        // succeed before any content is delivered here.
        if ((i & 1) != 0) {
            try {
                contentInfo.impl.info.requestPermission();
            } catch (Exception e) {
                Log.w("InputConnectionCompat", "Can't insert content from IME; requestPermission() failed", e);
                // When the permission request fails, the content is not delivered locally and the
                // wrapped connection gets the original arguments.
                return super.commitContent(inputContentInfo, i, bundle);
            }
            InputContentInfo info = contentInfo.impl.info;
            // The caller's bundle is copied, not changed, before the info is stored under the
            // androidx extra key where receivers can find it.
            bundle2 = bundle == null ? new Bundle() : new Bundle(bundle);
            bundle2.putParcelable("androidx.core.view.extra.INPUT_CONTENT_INFO", info);
        } else {
            // Without the permission flag the original extras pass through unchanged and no info
            // is attached.
            bundle2 = bundle;
        }
        ImeContentInfo.Impl impl = contentInfo.impl;
        ClipData clipData = new ClipData(impl.info.getDescription(), new ClipData.Item(impl.info.getContentUri()));
        ReceivedContent.Builder builder;
        // API 31 and later use the platform builder; older releases set the clip and source value
        // 2 directly on the compat builder.
        if (Build.VERSION.SDK_INT >= 31) {
            builder = new ReceivedContent.PlatformBuilder(clipData, 2);
        } else {
            ReceivedContent.CompatBuilder compatBuilder = new ReceivedContent.CompatBuilder();
            builder = compatBuilder;
            compatBuilder.clip = clipData;
            compatBuilder.source = 2;
        }
        builder.setLinkUri(impl.info.getLinkUri());
        builder.setExtras(bundle2);
        ReceivedContent remaining = TextStyleUtils.performReceiveContent(holder.editText, builder.build());
        // A null remainder means the receiver consumed all the content, so the commit counts as
        // handled.
        if (remaining == null) {
            return true;
        }
        // If any content is left, the original call goes to the wrapped connection.
        return super.commitContent(inputContentInfo, i, bundle);
    }

    public ImeConnectionWrapper(InputConnection inputConnection, EditTextHolder editTextHolder) {
        // Passing false makes the wrapper immutable, so its target connection cannot be replaced
        // later.
        super(inputConnection, false);
        this.holder = editTextHolder;
    }
}
