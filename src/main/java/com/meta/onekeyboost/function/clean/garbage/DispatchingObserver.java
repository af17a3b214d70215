/*
 * One LiveData observer class serves several screens: the int type chosen at construction says
 * which owner target is and how to read the emitted value. Type 0 finishes a garbage clean for a
 * CleanUpFragment, 1 routes a WhatsApp scan result, 2 fills the recall settings list, and 3 sets a
 * simplify screen's title. Any other type passes a Boolean to StoMemorySpeedAct.onScanResult. Each
 * case casts target and data without checks, so an observer must be built with the type that
 * matches its owner and its LiveData.
 */
package com.meta.onekeyboost.function.clean.garbage;

import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.lifecycle.Observer;

import com.meta.onekeyboost.function.base.BaseTaskActivity;
import com.meta.onekeyboost.function.clean.wechat.ThorDelegate;
import com.meta.onekeyboost.function.clean.wechat.ThorViewModelManager;
import com.meta.onekeyboost.function.clean.whatsapp.StoWhatsAppDisplayFragment;
import com.meta.onekeyboost.function.clean.whatsapp.StoWhatsAppScanFragment;
import com.meta.onekeyboost.function.main.me.setting.recall.StoRecallSettingAct;
import com.meta.onekeyboost.function.simplify.StoCommSimplifyFunAct;
import com.meta.onekeyboost.function.speed.StoMemorySpeedAct;
import com.meta.onekeyboost.function.util.SizeFormatUtils;
import com.optimize.clean.onekeyboost.R;

import java.util.ArrayList;
import java.util.List;

import storage.KeyValueStore;
import prefs.PolicyPrefs;
import keyvalue.KeyValueStoreManager;

public final class DispatchingObserver implements Observer {
    /**
     * The owner the chosen case acts on; its class must match what type expects, or the cast in
     * onChanged throws ClassCastException.
     */
    public final Object target;
    public final int type;
    @Override
    public final void onChanged(Object data){
        // type selects which owner the target is and what the data holds
        switch (type){
            // Type 0: the garbage clean has finished. Statistics are recorded and the host
            // activity is closed.
            case 0:
                CleanUpFragment cleanUpFragment = (CleanUpFragment) target;
                Boolean isFinish = (Boolean) data;
                FragmentActivity activity = cleanUpFragment.getActivity();
                // When the fragment is no longer attached, getActivity is null, so nothing is
                // recorded and nothing is finished.
                if (activity != null) {
                    KeyValueStore.PrefsEditor pref = KeyValueStore.editor;
                    // The clean time and the counts go to KeyValueStore, while the running cleaned
                    // total goes to the activity's PolicyPrefs store.
                    pref.putLong("pre_garbage_clean_time", System.currentTimeMillis());
                    // A missing cleanSize counts as zero, so the sums below never unbox null.
                    long cleanSum =  (cleanUpFragment.viewModel.cleanSize.getValue() == null) ? 0L : cleanUpFragment.viewModel.cleanSize.getValue().longValue();
                    ThorViewModelManager manager = ThorViewModelManager.instance.getValue();
                    // The delegate is created lazily, and the null check is repeated inside the
                    // lock on the manager. A caller that waited for the lock therefore does not
                    // replace a delegate set meanwhile.
                    if (manager.delegate == null) {
                        synchronized (manager) {
                            if (manager.delegate == null) {
                                manager.delegate = new ThorDelegate();
                            }
                        }
                    }
                    ThorDelegate thor = manager.delegate;
                    // count_clean_trash is a running sum; pre_garbage_clean_count below keeps only
                    // this clean's amount.
                    pref.putLong("count_clean_trash", pref.getLong("count_clean_trash", 0L) + cleanSum);
                    boolean sortFlag = thor.sortFlag;
                    // On first use the built list is kept as cacheOrderList and orderList gets a
                    // copy, so changes to the posted list do not touch the cache. Afterwards a
                    // fresh list is built with the current sortFlag.
                    if (thor.orderList.getValue() == null) {
                        thor.cacheOrderList = thor.buildOrderList(sortFlag);
                        thor.orderList.setValue(new ArrayList<>(thor.cacheOrderList));
                    } else {
                        thor.orderList.setValue(thor.buildOrderList(thor.sortFlag));
                    }
                    pref.putLong("pre_garbage_clean_count", cleanSum);
                    PolicyPrefs prefs = (PolicyPrefs) KeyValueStoreManager.getInstance(activity).getDefaultStore();
                    // Worked example: a stored 3,000,000 plus a cleanSum of 500,000 gives
                    // 3,500,000, which is saved both as a number and as the formatted string.
                    long currentTotal = prefs.getLong("cleaned_size_num", 0L);
                    long newTotal = currentTotal + cleanSum;
                    String formatted = SizeFormatUtils.formatSizeDecimal(newTotal, false);
                    // Each value goes through its own editor and commit, the formatted string
                    // first.
                    PolicyPrefs.PolicyPrefsEditor stringEditor = prefs.new PolicyPrefsEditor();
                    stringEditor.putString("cleaned_size", formatted);
                    stringEditor.commit();
                    PolicyPrefs.PolicyPrefsEditor longEditor = prefs.new PolicyPrefsEditor();
                    longEditor.putLong("cleaned_size_num", newTotal);
                    longEditor.commit();
                    // A task host decides for itself whether to close; any other host is finished
                    // outright.
                    if (activity instanceof BaseTaskActivity) {
                        ((BaseTaskActivity)activity).checkAndFinish();
                    } else {
                        activity.finish();
                    }
                }break;
            case 1:
                StoWhatsAppScanFragment whatsAppFragment = (StoWhatsAppScanFragment)target;
                List appGarbageDtoData = (List) data;
                FragmentManager fragmentManager;
                FragmentTransaction fragmentTransaction;
                // With nothing scanned, the display page opens only for a task host that came from
                // a recommendation and has the scan page enabled; every other host shows the
                // result through the view model. With a positive scanned size, the display page
                // always replaces the scan page.
                if (whatsAppFragment.getViewModel().scannedSize <= 0L) {
                    if (whatsAppFragment.getActivity() instanceof BaseTaskActivity) {
                        BaseTaskActivity taskActivity = (BaseTaskActivity) whatsAppFragment.getActivity();
                        boolean forRecommend = taskActivity != null && taskActivity.fromRecommend;
                        if (forRecommend && taskActivity.isScanPageEnabled()) {
                            fragmentManager = whatsAppFragment.getParentFragmentManager();
                            FragmentTransaction transaction = fragmentManager.beginTransaction();
                            fragmentTransaction = transaction.setReorderingAllowed(true);
                            fragmentTransaction.replace(R.id.fragment_container, StoWhatsAppDisplayFragment.class, null, null);
                            // commitAllowingStateLoss lets the replace run even after the
                            // activity's state was saved, at the cost that it can be lost if that
                            // state is restored.
                            fragmentTransaction.commitAllowingStateLoss();
                        } else {
                            whatsAppFragment.getViewModel().showResult();
                        }
                    } else {
                        whatsAppFragment.getViewModel().showResult();
                    }

                } else {
                    fragmentManager = whatsAppFragment.getParentFragmentManager();
                    fragmentTransaction = fragmentManager.beginTransaction();
                    fragmentTransaction = fragmentTransaction.setReorderingAllowed(true);
                    fragmentTransaction.replace(R.id.fragment_container, StoWhatsAppDisplayFragment.class, null, null);
                    fragmentTransaction.commitAllowingStateLoss();
                }
                break;
            case 2:
                StoRecallSettingAct recallSettingAct = (StoRecallSettingAct)target;
                List taskConfigList = (List) data;
                // data is the task config list, which the adapter receives as emitted.
                recallSettingAct.adapter.setList(taskConfigList);
                break;
            case 3:
                StoCommSimplifyFunAct simplifyFunAct =  (StoCommSimplifyFunAct) target;
                // data is a string resource ID, so setText(int) looks the text up in resources.
                Integer titleRes = (Integer) data;
                TextView textView = simplifyFunAct.getBinding().tvTitle;
                textView.setText(titleRes.intValue());
                break;
            default:
                // Every type other than 0 to 3 lands here, so target must be a StoMemorySpeedAct
                // and data a Boolean.
                StoMemorySpeedAct.onScanResult((StoMemorySpeedAct)target, (Boolean)data);
                break;
        }
    }
    public DispatchingObserver( Object target, int type) {
        this.type = type;
        this.target = target;
    }
}
