/*
 * Navigator registered as "fixFragment" that switches screens in one container by hiding every
 * fragment and showing the target, reusing a fragment found by its class-name tag instead of
 * creating a new one each time. navigate() resolves the class name, finds or instantiates the
 * fragment, then builds a single transaction that carries animations, visibility, the back stack
 * entry and shared elements. After the commit it records the destination id in the parent
 * FragmentNavigator's private back stack, which it reaches by reflection, so the parent's pop
 * logic sees the same entries.
 */
package com.symetia.ft.home.view;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.navigation.NavDestination;
import androidx.navigation.NavOptions;
import androidx.navigation.Navigator;
import androidx.navigation.fragment.FragmentNavigator;

import java.lang.reflect.Field;
import java.util.ArrayDeque;
import java.util.Map;

/**
 * 切换时复用已存在的Fragment，通过hide/show显示目标Fragment，而不是重新创建
 */
@Navigator.Name("fixFragment")
public class FixFragmentNavigator extends FragmentNavigator {
    private final String TAG = "ReLoadFragmentNavictor";
    /**
     * Copies of the constructor arguments for use in navigate(); fragments are added to the
     * container with id mContainerId.
     */
    private final Context mContext;
    private final FragmentManager mFragmentManager;
    private final int mContainerId;

    public FixFragmentNavigator(Context context, FragmentManager fragmentManager, int containerId) {
        super(context, fragmentManager, containerId);
        mContext = context;
        mFragmentManager = fragmentManager;
        mContainerId = containerId;
    }

    @Nullable
    @Override
    public NavDestination navigate(@NonNull Destination destination, @Nullable Bundle args, @Nullable NavOptions navOptions, @Nullable Navigator.Extras navigatorExtras) {
        // Committing after the state is saved would throw, so the call is dropped and null
        // returned, meaning no destination was added.
        if (mFragmentManager.isStateSaved()) {
            Log.i(TAG, "Ignoring navigate() call: FragmentManager has already"
                    + " saved its state");
            return null;
        }
        String className = destination.getClassName();
        // A leading '.' means the name is relative to the app package, e.g. ".home.view.X" becomes
        // the package name followed by ".home.view.X".
        if (className.charAt(0) == '.') {
            className = mContext.getPackageName() + className;
        }
        // The class name doubles as the fragment tag set when it is added below, so a fragment
        // shown before is found here and kept with its state.
        final Fragment frag = mFragmentManager.findFragmentByTag(className);
        Fragment DestFragment;
        if (frag != null) {
            DestFragment = frag;
        } else {
            DestFragment = instantiateFragment(mContext, mFragmentManager, className, args);
        }

        // Arguments are set on a reused fragment too, replacing the ones from its earlier
        // navigation.
        DestFragment.setArguments(args);
        FragmentTransaction ft = mFragmentManager.beginTransaction();

        // -1 marks an animation the options leave unset; with no options all four stay -1 and no
        // custom animation is applied.
        int enterAnim = navOptions != null ? navOptions.getEnterAnim() : -1;
        int exitAnim = navOptions != null ? navOptions.getExitAnim() : -1;
        int popEnterAnim = navOptions != null ? navOptions.getPopEnterAnim() : -1;
        int popExitAnim = navOptions != null ? navOptions.getPopExitAnim() : -1;
        // If any one is set, the unset ones become 0 (no animation), e.g. only enterAnim = a gives
        // (a, 0, 0, 0).
        if (enterAnim != -1 || exitAnim != -1 || popEnterAnim != -1 || popExitAnim != -1) {
            enterAnim = enterAnim != -1 ? enterAnim : 0;
            exitAnim = exitAnim != -1 ? exitAnim : 0;
            popEnterAnim = popEnterAnim != -1 ? popEnterAnim : 0;
            popExitAnim = popExitAnim != -1 ? popExitAnim : 0;
            ft.setCustomAnimations(enterAnim, exitAnim, popEnterAnim, popExitAnim);
        }

        // Every fragment is hidden, the target included; the show() below in the same transaction
        // leaves only the target visible.
        for (Fragment fragment : mFragmentManager.getFragments()) {
            ft.hide(fragment);
        }
        // Only a fragment not yet added is added, tagged with its class name so the lookup above
        // finds it next time.
        if (!DestFragment.isAdded()) {
            ft.add(mContainerId,DestFragment,className);
        }
        ft.show(DestFragment);

        ft.setPrimaryNavigationFragment(DestFragment);

        final int destId = destination.getId();

        // The parent's back stack is private, so it is read through reflection
        Field mBackStackF = null;
        ArrayDeque<Integer> mbackStack = null;
        try {
            mBackStackF = FragmentNavigator.class.getDeclaredField("mBackStack");
            mBackStackF.setAccessible(true);
            mbackStack = (ArrayDeque<Integer>) mBackStackF.get(this);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
        // An empty stack means first navigation: no back stack entry is made, so this screen
        // becomes the root.
        boolean initialNavigation = mbackStack.isEmpty();
        Log.e(TAG, "navigate: mbackStack Size " + mbackStack.size());
        // Single top applies only when the options ask for it and destId is already the last
        // entry.
        boolean isSingleTopReplacement = navOptions != null && !initialNavigation
                && navOptions.shouldLaunchSingleTop()
                && mbackStack.peekLast() == destId;

        boolean isAdded;
        if (initialNavigation) {
            isAdded = true;
        } else if (isSingleTopReplacement) {
            // Single Top means we only want one instance on the back stack
            if (mbackStack.size() > 1) {
                // If the Fragment to be replaced is on the FragmentManager's
                // back stack, a simple replace() isn't enough so we
                // remove it from the back stack and put our replacement
                // on the back stack in its place
                mFragmentManager.popBackStack(
                        generateBackStackName(mbackStack.size(), mbackStack.peekLast()),
                        FragmentManager.POP_BACK_STACK_INCLUSIVE);
                // The replacement reuses the popped entry's index, e.g. stack size 3 gives "3-"
                // followed by destId.
                ft.addToBackStack(generateBackStackName(mbackStack.size(), destId));
            }
            // The stack already ends with destId, so nothing is appended and null is returned.
            isAdded = false;
        } else {
            // A normal navigation names its entry by the new stack size, e.g. size 2 and destId 7
            // give "3-7".
            ft.addToBackStack(generateBackStackName(mbackStack.size() + 1, destId));
            isAdded = true;
        }
        // Shared elements are applied only when the extras are FragmentNavigator's own Extras
        // type.
        if (navigatorExtras instanceof Extras) {
            Extras extras = (Extras) navigatorExtras;
            for (Map.Entry<View, String> sharedElement : extras.getSharedElements().entrySet()) {
                ft.addSharedElement(sharedElement.getKey(), sharedElement.getValue());
            }
        }
        // Reordering lets the hide, add and show steps be optimized together, which shared element
        // transitions rely on.
        ft.setReorderingAllowed(true);
        ft.commit();
        // The commit succeeded, update our view of the world
        if (isAdded) {
            // Returning the destination tells the caller it was added; null means the back stack
            // did not grow.
            mbackStack.add(destId);
            return destination;
        } else {
            return null;
        }

    }

    /**
     * Entry names take the form "index-destId", e.g. (3, 7) gives "3-7"; the single-top branch
     * rebuilds the same name to pop the old entry.
     */
    private String generateBackStackName(int backStackIndex, int destId) {
        return backStackIndex + "-" + destId;
    }

}
