/*
 * Builds ActivityToolBinding from an inflated layout. A static table gives 91 view ids the slots 1
 * to 91, and the public constructor has mapBindings fill a 92-slot array with the matching views,
 * the root at slot 0. The private constructor then casts 61 of those entries into the superclass
 * fields. No variables or observable fields exist, so the remaining methods only manage
 * mDirtyFlags, which invalidateAll sets to 1 and executeBindings resets to 0, each under the
 * object's lock.
 */
package com.calbeto.wifisurfing.databinding;

import com.calbeto.wifisurfing.R;

public final class ActivityToolBindingImpl extends ActivityToolBinding  {

    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    // view id -> index of that view in the bindings array
    public static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        sViewsWithIds.put(R.id.titleView, 1);
        sViewsWithIds.put(R.id.back, 2);
        // history takes slot 3 but is not passed to the superclass, so like the ids noted below it
        // has no field.
        sViewsWithIds.put(R.id.history, 3);
        sViewsWithIds.put(R.id.tView, 4);
        sViewsWithIds.put(R.id.t1Icon, 5);
        sViewsWithIds.put(R.id.t1Text, 6);
        sViewsWithIds.put(R.id.t2Icon, 7);
        sViewsWithIds.put(R.id.t2Text, 8);
        sViewsWithIds.put(R.id.t3Icon, 9);
        sViewsWithIds.put(R.id.t3Text, 10);
        sViewsWithIds.put(R.id.t4Icon, 11);
        sViewsWithIds.put(R.id.t4Text, 12);
        // Slot 13 becomes the adView field, cast to FrameLayout. If the layout's view with this id
        // is another type, the cast throws ClassCastException while the binding is built.
        sViewsWithIds.put(R.id.adView, 13);
        sViewsWithIds.put(R.id.oneLayout, 14);
        sViewsWithIds.put(R.id.mView, 15);
        sViewsWithIds.put(R.id.start, 16);
        sViewsWithIds.put(R.id.toolView, 17);
        sViewsWithIds.put(R.id.test, 18);
        sViewsWithIds.put(R.id.a, 19);
        sViewsWithIds.put(R.id.b, 20);
        sViewsWithIds.put(R.id.c, 21);
        sViewsWithIds.put(R.id.twoLayout, 22);
        sViewsWithIds.put(R.id.twoView, 23);
        sViewsWithIds.put(R.id.startTwo, 24);
        // Some ids here, such as a1 to a3, the odd pig ids and about half of the dog ids, are found
        // by mapBindings but not passed to the superclass. They get no field, so code reaching them
        // must look them up itself.
        sViewsWithIds.put(R.id.a1, 25);
        sViewsWithIds.put(R.id.icon1, 26);
        sViewsWithIds.put(R.id.a2, 27);
        sViewsWithIds.put(R.id.icon2, 28);
        sViewsWithIds.put(R.id.a3, 29);
        sViewsWithIds.put(R.id.icon3, 30);
        sViewsWithIds.put(R.id.threeLayout, 31);
        sViewsWithIds.put(R.id.threeView, 32);
        sViewsWithIds.put(R.id.startThree, 33);
        sViewsWithIds.put(R.id.flyPig, 34);
        sViewsWithIds.put(R.id.flyImg, 35);
        sViewsWithIds.put(R.id.pig1, 36);
        sViewsWithIds.put(R.id.pig2, 37);
        sViewsWithIds.put(R.id.pig3, 38);
        sViewsWithIds.put(R.id.pig4, 39);
        sViewsWithIds.put(R.id.pig5, 40);
        sViewsWithIds.put(R.id.pig6, 41);
        sViewsWithIds.put(R.id.pig7, 42);
        sViewsWithIds.put(R.id.pig8, 43);
        sViewsWithIds.put(R.id.fourLayout, 44);
        sViewsWithIds.put(R.id.fourView, 45);
        sViewsWithIds.put(R.id.startFour, 46);
        // Slots 47 to 91 run in dog number order, so dog n sits at slot 46 + n. For dog39 that
        // gives 85, the slot the constructor reads for the dog39 field.
        sViewsWithIds.put(R.id.dog1, 47);
        sViewsWithIds.put(R.id.dog2, 48);
        sViewsWithIds.put(R.id.dog3, 49);
        sViewsWithIds.put(R.id.dog4, 50);
        sViewsWithIds.put(R.id.dog5, 51);
        sViewsWithIds.put(R.id.dog6, 52);
        sViewsWithIds.put(R.id.dog7, 53);
        sViewsWithIds.put(R.id.dog8, 54);
        sViewsWithIds.put(R.id.dog9, 55);
        sViewsWithIds.put(R.id.dog10, 56);
        sViewsWithIds.put(R.id.dog11, 57);
        sViewsWithIds.put(R.id.dog12, 58);
        sViewsWithIds.put(R.id.dog13, 59);
        sViewsWithIds.put(R.id.dog14, 60);
        sViewsWithIds.put(R.id.dog15, 61);
        sViewsWithIds.put(R.id.dog16, 62);
        sViewsWithIds.put(R.id.dog17, 63);
        sViewsWithIds.put(R.id.dog18, 64);
        sViewsWithIds.put(R.id.dog19, 65);
        sViewsWithIds.put(R.id.dog20, 66);
        sViewsWithIds.put(R.id.dog21, 67);
        sViewsWithIds.put(R.id.dog22, 68);
        sViewsWithIds.put(R.id.dog23, 69);
        sViewsWithIds.put(R.id.dog24, 70);
        sViewsWithIds.put(R.id.dog25, 71);
        sViewsWithIds.put(R.id.dog26, 72);
        sViewsWithIds.put(R.id.dog27, 73);
        sViewsWithIds.put(R.id.dog28, 74);
        sViewsWithIds.put(R.id.dog29, 75);
        sViewsWithIds.put(R.id.dog30, 76);
        sViewsWithIds.put(R.id.dog31, 77);
        sViewsWithIds.put(R.id.dog32, 78);
        sViewsWithIds.put(R.id.dog33, 79);
        sViewsWithIds.put(R.id.dog34, 80);
        sViewsWithIds.put(R.id.dog35, 81);
        sViewsWithIds.put(R.id.dog36, 82);
        sViewsWithIds.put(R.id.dog37, 83);
        sViewsWithIds.put(R.id.dog38, 84);
        sViewsWithIds.put(R.id.dog39, 85);
        sViewsWithIds.put(R.id.dog40, 86);
        sViewsWithIds.put(R.id.dog41, 87);
        sViewsWithIds.put(R.id.dog42, 88);
        sViewsWithIds.put(R.id.dog43, 89);
        sViewsWithIds.put(R.id.dog44, 90);
        sViewsWithIds.put(R.id.dog45, 91);
    }

    public ActivityToolBindingImpl(@androidx.annotation.Nullable androidx.databinding.DataBindingComponent bindingComponent, @androidx.annotation.NonNull android.view.View root) {
        // 92 is one more than the highest slot in the table, leaving slot 0 for the root; adding
        // an id past 91 means raising this count as well. mapBindings is static and runs as an
        // argument to this(...), before the superclass constructor.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 92, sIncludes, sViewsWithIds));
    }
    private ActivityToolBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, android.view.View root, Object[] bindings) {
        // Arguments follow the superclass parameter list, which is in string order of field names,
        // so they jump between slots: a comes from 19, adView from 13 and b from 20. Only 61 of
        // the 91 mapped views are passed; the rest can only be found from the root view.
        super(bindingComponent, root
            , (android.view.View) bindings[19]
            , (android.widget.FrameLayout) bindings[13]
            , (android.view.View) bindings[20]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[2]
            , (android.view.View) bindings[21]
            , (android.view.View) bindings[47]
            , (android.view.View) bindings[56]
            , (android.widget.TextView) bindings[58]
            , (android.view.View) bindings[59]
            , (android.view.View) bindings[62]
            , (android.view.View) bindings[65]
            , (android.widget.TextView) bindings[67]
            , (android.view.View) bindings[68]
            , (android.view.View) bindings[71]
            , (android.widget.TextView) bindings[73]
            , (android.view.View) bindings[74]
            , (android.view.View) bindings[77]
            , (android.widget.TextView) bindings[79]
            , (android.view.View) bindings[80]
            , (android.widget.TextView) bindings[82]
            , (android.view.View) bindings[83]
            , (android.widget.TextView) bindings[85]
            , (android.view.View) bindings[50]
            , (android.view.View) bindings[86]
            , (android.view.View) bindings[89]
            , (android.widget.TextView) bindings[91]
            , (android.view.View) bindings[53]
            , (android.widget.TextView) bindings[55]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[35]
            , (com.airbnb.lottie.LottieAnimationView) bindings[34]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[44]
            , (android.view.View) bindings[45]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[26]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[28]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[30]
            , (android.view.View) bindings[15]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[14]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[37]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[39]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[41]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[43]
            , (android.widget.TextView) bindings[16]
            , (android.widget.TextView) bindings[46]
            , (android.widget.TextView) bindings[33]
            , (android.widget.TextView) bindings[24]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[5]
            , (android.widget.TextView) bindings[6]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[7]
            , (android.widget.TextView) bindings[8]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[9]
            , (android.widget.TextView) bindings[10]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[11]
            , (android.widget.TextView) bindings[12]
            , (android.view.View) bindings[4]
            , (android.widget.TextView) bindings[18]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[31]
            , (android.view.View) bindings[32]
            , (android.view.View) bindings[1]
            , (com.calbeto.wifisurfing.view.SurfingView) bindings[17]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[22]
            , (android.view.View) bindings[23]
            );
        ((androidx.constraintlayout.widget.ConstraintLayout) bindings[0]).setTag(null);
        // Attaches this binding to the root under R.id.dataBinding. This comes after the
        // superclass has stored the views, so anything reading the tag gets a binding whose view
        // fields are already set.
        root.setTag(R.id.dataBinding, this);
        // Runs after the field initializer has put all ones in mDirtyFlags; it replaces that with
        // 1 and requests the first rebind, so hasPendingBindings is true right after construction.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns the value instead of adding to the old one, so repeated calls before a
                // rebind leave the flag at 1.
                mDirtyFlags = 0x1L;
        }
        // Called outside the lock and after the flag is raised, so the scheduled executeBindings
        // sees the new value.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any nonzero value counts as pending, including the all-ones start value and the 1
            // set by invalidateAll.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @androidx.annotation.Nullable Object variable)  {
        // The layout declares no variables, so every id is reported as handled and the value is
        // dropped.
        return true;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // With zero observable fields registered in the superclass call, no change ever needs a
        // rebind, so this always answers false.
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            // No view properties are set here; clearing the flag is the whole rebind.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    public  long mDirtyFlags = 0xffffffffffffffffL;
}
