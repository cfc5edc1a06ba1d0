package com.tbruyelle.rxpermissions2;

import android.content.pm.PackageManager;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentActivity;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicInteger;

import io.reactivex.Observable;

/**
 * Stand-in for RxPermissions2 (not served by any registry): asks Android for runtime permissions
 * through the activity's own result registry and answers through RxJava2. Permissions already held
 * are answered at once; the others are requested from the user and answered when the user has.
 */
public class RxPermissions {

    private static final AtomicInteger NEXT_KEY = new AtomicInteger();

    private final FragmentActivity activity;

    public RxPermissions(FragmentActivity activity) {
        this.activity = activity;
    }

    /**
     * 一个结果：全部允许时为 true
     */
    public Observable<Boolean> request(final String... permissions) {
        return requestEachCombined(permissions).map(permission -> permission.granted);
    }

    /**
     * 每个权限一个结果
     */
    public Observable<Permission> requestEach(final String... permissions) {
        return Observable.create(emitter -> ask(permissions, results -> {
            for (Permission permission : results) {
                emitter.onNext(permission);
            }
            emitter.onComplete();
        }));
    }

    /**
     * 合并为一个结果：名字用 ", " 连起，全部允许才算允许，任一被拒且可再问则可再问
     */
    public Observable<Permission> requestEachCombined(final String... permissions) {
        return requestEach(permissions).toList().map(results -> {
            StringBuilder names = new StringBuilder();
            boolean granted = true;
            boolean rationale = false;
            for (Permission permission : results) {
                names.append(names.length() == 0 ? "" : ", ").append(permission.name);
                granted &= permission.granted;
                rationale |= !permission.granted && permission.shouldShowRequestPermissionRationale;
            }
            return new Permission(names.toString(), granted, rationale);
        }).toObservable();
    }

    private interface Answer {
        void onAnswer(List<Permission> results);
    }

    private void ask(final String[] permissions, final Answer answer) {
        List<String> missing = new ArrayList<>();
        for (String name : permissions) {
            if (ContextCompat.checkSelfPermission(activity, name) != PackageManager.PERMISSION_GRANTED) {
                missing.add(name);
            }
        }
        if (missing.isEmpty()) {
            answer.onAnswer(results(permissions, null));
            return;
        }
        final ActivityResultLauncher<String[]>[] launcher = new ActivityResultLauncher[1];
        // Each request registers its own launcher with the activity's result registry under a
        // fresh key, and drops it once answered. The library instead asks through a headless
        // fragment that it adds to the activity.
        launcher[0] = activity.getActivityResultRegistry().register("RxPermissions#" + NEXT_KEY.getAndIncrement(),
                new ActivityResultContracts.RequestMultiplePermissions(), (Map<String, Boolean> granted) -> {
                    launcher[0].unregister();
                    answer.onAnswer(results(permissions, granted));
                });
        launcher[0].launch(missing.toArray(new String[0]));
    }

    private List<Permission> results(String[] permissions, Map<String, Boolean> answered) {
        List<Permission> results = new ArrayList<>();
        for (String name : permissions) {
            boolean granted = answered == null || !answered.containsKey(name)
                    ? ContextCompat.checkSelfPermission(activity, name) == PackageManager.PERMISSION_GRANTED
                    : Boolean.TRUE.equals(answered.get(name));
            results.add(new Permission(name, granted,
                    !granted && ActivityCompat.shouldShowRequestPermissionRationale(activity, name)));
        }
        return results;
    }
}
