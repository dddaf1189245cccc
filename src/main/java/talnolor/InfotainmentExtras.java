/*
 * Reads the serialized "infotainment" extra from an intent, using the type-checked
 * getSerializableExtra overload on Android 13 (TIRAMISU) and later, and the untyped one before
 * that.
 */
package talnolor;

import android.content.Intent;
import android.os.Build;

import com.siemens.sdk.flow.trm.data.json.campaign.Infotainment;

import java.io.Serializable;

public final class InfotainmentExtras
{
    public static Serializable getInfotainmentExtra(Intent intent)
    {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU)
        {
            return intent.getSerializableExtra("infotainment", Infotainment.class);
        }
        return intent.getSerializableExtra("infotainment");
    }
}
