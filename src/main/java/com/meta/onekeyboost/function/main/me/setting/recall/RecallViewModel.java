/*
 * Holds the state of a recall alert page, filled from the launching Intent and read when user
 * actions are reported. initFromIntent copies the recall data, alert count, bottom flag and plan
 * id from extras, and builds an optional close-detainment dialog config picked at random from the
 * "page_recall" store. reportAction passes an action to RecallUtil tracking only after both
 * recallData and closeDetainment are set, so calls made before initFromIntent are dropped.
 */
package com.meta.onekeyboost.function.main.me.setting.recall;

import android.content.Intent;

import androidx.lifecycle.MutableLiveData;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;
import com.meta.onekeyboost.MApp;
import com.meta.onekeyboost.function.base.BaseViewModel;
import com.meta.onekeyboost.function.main.me.setting.recall.manager.RecallUtil;
import com.meta.onekeyboost.function.main.me.setting.recall.manager.entity.RecallData;
import com.meta.onekeyboost.function.main.me.setting.recall.manager.entity.RecallDialogCloseDetainmentEntity;

import java.util.ArrayList;

import kotlin.collections.CollectionsKt;
import kotlin.random.Random;

import kotlin.jvm.internal.Intrinsics;

import org.json.JSONArray;
import org.json.JSONObject;

import keyvalue.KeyValueStoreManager;
import prefs.PolicyPrefs;
import state.RecallDialogState;

public final class RecallViewModel extends BaseViewModel {

    public final MutableLiveData<RecallData> recallData = new MutableLiveData<>();
    public final MutableLiveData<RecallDialogState> closeDetainment = new MutableLiveData<>();
    public final MutableLiveData<Boolean> needBottom = new MutableLiveData<>();
    public final MutableLiveData<String> recallPlanId = new MutableLiveData<>();
    public boolean isAlertShown;
    /**
     * Set once the alert's pending intent has been sent (or failed), so it is never sent twice.
     */
    public boolean isPendingIntentSent;
    /**
     * -1 means not set or the extra was missing; it is passed to tracking as-is.
     */
    public int alertCount = -1;

    public RecallViewModel() {

    }

    public final void initFromIntent(Intent intent) {
        try {
            // Leaves every LiveData null, so later reportAction calls do nothing.
            if (intent == null) {
                return;
            }
            // A missing extra stores null here, which also keeps reportAction silent.
            recallData.setValue(intent.getParcelableExtra("key_data"));
            PolicyPrefs prefs = (PolicyPrefs) KeyValueStoreManager.getInstance(MApp.getInstance()).getStore("page_recall");
            String style = "[]";
            String detainmentData = prefs.getString("recall_dialog_close_dtmt_2", "[]");
            if (detainmentData == null) {
                detainmentData = "[]";
            }

            JSONObject jsonObject;
            int index;
            // The list key wins when it is non-empty and not "[]". Example: three entries give an
            // index from 0 to 2, since the upper bound is exclusive. Malformed JSON here is not
            // caught locally and reaches the outer catch.
            if (detainmentData.length() != 0 && !Intrinsics.areEqual(detainmentData, "[]")) {
                // Pick one of the configured entries at random
                JSONArray array = new JSONArray(detainmentData);
                int length = array.length();
                if (length > 0) {
                    index = Random.Default.nextInt(0, length);
                    jsonObject = array.getJSONObject(index);
                } else {
                    jsonObject = null;
                    index = -1;
                }
            } else {
                // Fall back to the single-entry key
                String oldData = prefs.getString("recall_dialog_close_dtmt", "");
                if (oldData == null) {
                    oldData = "";
                }

                // An object from the old key gets index 0; a malformed value is swallowed and
                // yields no entity with index -1.
                if (oldData.length() > 0) {
                    try {
                        jsonObject = new JSONObject(oldData);
                        index = 0;
                    } catch (Exception e) {
                        jsonObject = null;
                        index = -1;
                    }
                } else {
                    jsonObject = null;
                    index = -1;
                }
            }

            RecallDialogCloseDetainmentEntity detainmentEntity;
            if (jsonObject != null) {
                String title = jsonObject.optString("title");
                String positive = jsonObject.optString("positive");
                String negative = jsonObject.optString("negative");
                String styleValue = jsonObject.optString("style");
                if (styleValue != null) {
                    style = styleValue;
                }

                String styleName;
                // optString yields "" for a missing key, so a missing style, the literal "null" or
                // an empty array all fall back to "dtmt1". Otherwise one name is drawn at random:
                // ["a","b"] gives "a" or "b".
                if (style.length() > 0 && !Intrinsics.areEqual(style, "null")) {
                    Gson gson = new Gson();
                    ArrayList<String> styles = new ArrayList<>();
                    for (JsonElement element : JsonParser.parseString(style).getAsJsonArray()) {
                        styles.add(gson.fromJson(element, String.class));
                    }
                    if (!styles.isEmpty()) {
                        styleName = CollectionsKt.random(styles, Random.Default);
                    } else {
                        styleName = "dtmt1";
                    }
                } else {
                    styleName = "dtmt1";
                }

                // All three texts must be non-empty or no dialog config is built.
                if (title != null && title.length() != 0
                        && positive != null && positive.length() != 0
                        && negative != null && negative.length() != 0) {
                    Intrinsics.checkNotNullExpressionValue(title, "title");
                    Intrinsics.checkNotNullExpressionValue(positive, "positive");
                    Intrinsics.checkNotNullExpressionValue(negative, "negative");
                    detainmentEntity = new RecallDialogCloseDetainmentEntity(title, positive, negative, styleName, index);
                } else {
                    detainmentEntity = null;
                }
            } else {
                detainmentEntity = null;
            }

            // A state is set even when it wraps null, and that already counts as set for
            // reportAction.
            closeDetainment.setValue(new RecallDialogState(detainmentEntity));
            // Defaults are -1 for the count and false for the bottom flag when the extras are
            // absent.
            alertCount = intent.getIntExtra("recall_key_alert_count", -1);
            needBottom.setValue(intent.getBooleanExtra("key_need_bottom", false));
            String dataId = intent.getStringExtra("key_recall_alert_config_plan_id");
            if (dataId == null) {
                dataId = "";
            }

            recallPlanId.setValue(dataId);
        } catch (Throwable throwable) {
            // Any failure, including checked JSON exceptions, leaves this method unchanged; the
            // throw keyword only satisfies Java flow rules, since sneakyThrow never returns
            // normally.
            throw sneakyThrow(throwable);
        }
    }

    public final void reportAction(String action, boolean isContinue) {
        RecallData value = recallData.getValue();
        if (value != null && closeDetainment.getValue() != null) {
            // A missing plan id is tracked as an empty string.
            String id = recallPlanId.getValue();
            if (id == null) {
                id = "";
            }

            RecallUtil.INSTANCE.trackDialogClick(action, isContinue, value, alertCount, id);
        }
    }

    // Rethrows checked exceptions without declaring them
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is unchecked and erased, so the original throwable is thrown as it is.
        throw (T) thrown;
    }
}
