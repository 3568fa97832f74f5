/*
 * Wraps one shared FirebaseRemoteConfig in static methods. init registers default values for each
 * ad and tester key and starts a fetch in the background; the fetched values are activated only
 * when the fetch succeeds. The getters run init themselves the first time they are used. Until a
 * fetch has been activated they return the registered defaults.
 */
package jp.co.zenrerix.starsbase.adaptors;

import android.support.annotation.NonNull;
import android.util.Log;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.google.firebase.remoteconfig.FirebaseRemoteConfigSettings;

import java.util.HashMap;
import java.util.Map;

public class RemoteConfigAdaptor {
    static FirebaseRemoteConfig mFirebaseRemoteConfig = null;

    /*
        初期化
     */
    public static void init()
    {
        mFirebaseRemoteConfig = FirebaseRemoteConfig.getInstance();
        // Seconds a fetched config stays cached; developer mode drops it to 0 so every fetch goes
        // to the server.
        long cacheExpiration = 3600; // デフォルト  1時間
        FirebaseRemoteConfigSettings configSettings = new FirebaseRemoteConfigSettings.Builder().build();
        mFirebaseRemoteConfig.setConfigSettings(configSettings);

        // DEVの場合は0に
        if (mFirebaseRemoteConfig.getInfo().getConfigSettings().isDeveloperModeEnabled()) {
            cacheExpiration = 0;
        }

        // リモートコンフィグに未登録のキーを反映
        Map<String, Object> defaults = new HashMap<>();
        defaults.put("AD_NATIVE_NEND", 1);               // NEND広告の番号
        defaults.put("AD_INTERSTITIAL_ADMOB", 3);        // Admobインタースティシャルのモード
        defaults.put("AD_INTERSTITIAL_IMOBILE", 3);      // インタースティシャルのモード
        defaults.put("AD_INTERSTITIAL_INTERVAL_COUNT_MIN", 5);    // インタースティシャルの回数 (MIN)
        defaults.put("AD_INTERSTITIAL_INTERVAL_COUNT_MAX", 7);    // インタースティシャルの回数 (MAX)
        defaults.put("AD_REWARD_FIRST_TIME_MIN", 30);             // リワード間隔(sec) (MIN)
        defaults.put("AD_REWARD_FIRST_TIME_MAX", 90);             // リワード間隔(sec) (MAX)
        defaults.put("AD_REWARD_SECOND_TIME_MIN", 300);           // リワード間隔(sec) (MIN)
        defaults.put("AD_REWARD_SECOND_TIME_MAX", 300);           // リワード間隔(sec) (MAX)
        defaults.put("TESTER_GROUP", 0);                 // テスター所属
        defaults.put("AD_INTERSTITIAL_ADMOB_ID", "");    // Admobインタースティシャル広告ID
        // Defaults answer any key the fetched config does not contain. Keys outside this map give
        // the library's own empty values.
        mFirebaseRemoteConfig.setDefaults(defaults);

        // 取得
        mFirebaseRemoteConfig.fetch(cacheExpiration)
                .addOnCompleteListener(new OnCompleteListener<Void>() {
                    @Override
                    public void onComplete(@NonNull Task<Void> task) {
                        if (task.isSuccessful()) {
                            Log.d("odin2", "RemoteConfigAdaptor Fetch Succeeded: " + mFirebaseRemoteConfig.activateFetched());
                        } else {
                            Log.d("odin2", "RemoteConfigAdaptor Fetch failed");
                        }
                    }
                });
    }

    /*
        設定項目の取得
     */
    public static int getIntValue(String key)
    {
        // Lazy init runs only while the field is null, so the fetch is started once per process,
        // not on every read.
        if(mFirebaseRemoteConfig==null ){   // 未初期化
            init();
        }
        // The stored long is narrowed to int, so values outside the int range wrap around.
        return (int)mFirebaseRemoteConfig.getLong(key);
    }
    /*
        設定項目の取得
     */
    public static String getStringValue(String key)
    {
        if(mFirebaseRemoteConfig==null ){   // 未初期化
            init();
        }
        return mFirebaseRemoteConfig.getString(key);
    }
}
