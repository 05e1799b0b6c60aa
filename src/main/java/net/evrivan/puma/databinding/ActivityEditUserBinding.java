/*
 * Gives typed, direct access to the views of the activity_edit_user layout, so callers use fields
 * instead of searching the view tree by id. A caller either inflates the layout through one of the
 * two inflate methods, both of which end in bind, or passes an already inflated root straight to
 * bind. bind looks up every required child in a fixed order and throws at the first one that is
 * absent. Otherwise it hands all views to the private constructor, which is the only place the
 * fields are assigned, and they never change after that.
 */
package net.evrivan.puma.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import net.evrivan.puma.R;
import net.evrivan.puma.ui.RoundImageView;
import net.evrivan.puma.ui.input.DateInput;
import net.evrivan.puma.ui.input.DropdownInput;
import net.evrivan.puma.ui.input.LocationInput;
import net.evrivan.puma.ui.input.TextInput;

public final class ActivityEditUserBinding implements ViewBinding {
    /**
     * Root handed to bind, narrowed to CoordinatorLayout and returned by getRoot; bind is the only
     * path that sets it.
     */
    @NonNull
    private final CoordinatorLayout rootView;

    @NonNull
    public final AppCompatButton btnAddContactInfo;

    @NonNull
    public final AppCompatButton btnSaveProfile;

    @NonNull
    public final ConstraintLayout clEditUserContent;

    /**
     * Same reference as rootView: bind takes it from the root cast rather than from a child
     * lookup, so it can never be the view reported as missing.
     */
    @NonNull
    public final CoordinatorLayout clEditUserRoot;

    @NonNull
    public final DateInput diEditUserBirthday;

    @NonNull
    public final DropdownInput diEditUserGender;

    /**
     * Both guidelines are looked up by id like every other child, so each must be present in the
     * layout for bind to succeed.
     */
    @NonNull
    public final Guideline gVerticalEnd;

    @NonNull
    public final Guideline gVerticalStart;

    @NonNull
    public final RoundImageView ivEditUserImage;

    @NonNull
    public final LocationInput liEditUserLocation;

    @NonNull
    public final ProgressBar pbSaveProfile;

    @NonNull
    public final RecyclerView rvEditAdditionalUserInfo;

    @NonNull
    public final RecyclerView rvEditPrimaryUserInfo;

    @NonNull
    public final TextInput tiEditUserFirstName;

    @NonNull
    public final TextInput tiEditUserLastName;

    @NonNull
    public final AppCompatTextView tvEditAdditionalUserContact;

    @NonNull
    public final AppCompatTextView tvEditAdditionalUserExplanation;

    @NonNull
    public final AppCompatTextView tvEditPrimaryUserContact;

    @NonNull
    public final AppCompatTextView tvEditPrimaryUserExplanation;

    @NonNull
    public final AppCompatTextView tvEditUserChangePhoto;

    @NonNull
    public final AppCompatTextView tvEditUserProfile;

    /**
     * Declared as a plain View, so a view of any class carrying this id satisfies the lookup.
     */
    @NonNull
    public final View vEditUserBlocker;

    private ActivityEditUserBinding(@NonNull CoordinatorLayout rootView,
            @NonNull AppCompatButton btnAddContactInfo, @NonNull AppCompatButton btnSaveProfile,
            @NonNull ConstraintLayout clEditUserContent, @NonNull CoordinatorLayout clEditUserRoot,
            @NonNull DateInput diEditUserBirthday, @NonNull DropdownInput diEditUserGender,
            @NonNull Guideline gVerticalEnd, @NonNull Guideline gVerticalStart,
            @NonNull RoundImageView ivEditUserImage, @NonNull LocationInput liEditUserLocation,
            @NonNull ProgressBar pbSaveProfile, @NonNull RecyclerView rvEditAdditionalUserInfo,
            @NonNull RecyclerView rvEditPrimaryUserInfo, @NonNull TextInput tiEditUserFirstName,
            @NonNull TextInput tiEditUserLastName,
            @NonNull AppCompatTextView tvEditAdditionalUserContact,
            @NonNull AppCompatTextView tvEditAdditionalUserExplanation,
            @NonNull AppCompatTextView tvEditPrimaryUserContact,
            @NonNull AppCompatTextView tvEditPrimaryUserExplanation,
            @NonNull AppCompatTextView tvEditUserChangePhoto,
            @NonNull AppCompatTextView tvEditUserProfile, @NonNull View vEditUserBlocker) {
        this.rootView = rootView;
        this.btnAddContactInfo = btnAddContactInfo;
        this.btnSaveProfile = btnSaveProfile;
        this.clEditUserContent = clEditUserContent;
        this.clEditUserRoot = clEditUserRoot;
        this.diEditUserBirthday = diEditUserBirthday;
        this.diEditUserGender = diEditUserGender;
        this.gVerticalEnd = gVerticalEnd;
        this.gVerticalStart = gVerticalStart;
        this.ivEditUserImage = ivEditUserImage;
        this.liEditUserLocation = liEditUserLocation;
        this.pbSaveProfile = pbSaveProfile;
        this.rvEditAdditionalUserInfo = rvEditAdditionalUserInfo;
        this.rvEditPrimaryUserInfo = rvEditPrimaryUserInfo;
        this.tiEditUserFirstName = tiEditUserFirstName;
        this.tiEditUserLastName = tiEditUserLastName;
        this.tvEditAdditionalUserContact = tvEditAdditionalUserContact;
        this.tvEditAdditionalUserExplanation = tvEditAdditionalUserExplanation;
        this.tvEditPrimaryUserContact = tvEditPrimaryUserContact;
        this.tvEditPrimaryUserExplanation = tvEditPrimaryUserExplanation;
        this.tvEditUserChangePhoto = tvEditUserChangePhoto;
        this.tvEditUserProfile = tvEditUserProfile;
        this.vEditUserBlocker = vEditUserBlocker;
    }

    /**
     * Returns the same object as clEditUserRoot, since bind passes the root cast for both.
     */
    @Override
    @NonNull
    public CoordinatorLayout getRoot() {
        return rootView;
    }

    /**
     * Passes a null parent and false, so the root gets no layout parameters from a parent and is
     * not attached anywhere.
     */
    @NonNull
    public static ActivityEditUserBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * When attachToParent is true, parent must be non-null, because the root is then added to it
     * with parent.addView.
     */
    @NonNull
    public static ActivityEditUserBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent is given to the inflater so it can build the root's layout parameters, but
        // attaching is always left to the step below, which keeps the attach under this method's
        // own control.
        View root = inflater.inflate(R.layout.activity_edit_user, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        // bind runs after any attach, so if a child is missing the exception is thrown after the
        // root has already been added to parent.
        return bind(root);
    }

    /**
     * Accepts any root, not only one produced by inflate, as long as it is a CoordinatorLayout
     * holding all 21 required children with the expected ids and view types.
     */
    @NonNull
    public static ActivityEditUserBinding bind(@NonNull View rootView) {
        // Looks up each required child view; the first missing one is reported by name.
        int id;
        // A failed lookup breaks out of this labeled block while id still holds the id just tried,
        // so control skips the constructor call and falls through to the error lines below.
        missingId: {
            // Lookups run in this fixed order. For example, if btnAddContactInfo is found but
            // btnSaveProfile is not, the block exits at the second check and the message names
            // btnSaveProfile, even when later views are missing too.
            id = R.id.btnAddContactInfo;
            // findChildViewById returns whatever type the variable asks for, so a view with this
            // id but an incompatible class fails with ClassCastException at this assignment
            // instead of the missing-view message.
            AppCompatButton btnAddContactInfo = ViewBindings.findChildViewById(rootView, id);
            if (btnAddContactInfo == null) {
                break missingId;
            }

            id = R.id.btnSaveProfile;
            AppCompatButton btnSaveProfile = ViewBindings.findChildViewById(rootView, id);
            if (btnSaveProfile == null) {
                break missingId;
            }

            id = R.id.clEditUserContent;
            ConstraintLayout clEditUserContent = ViewBindings.findChildViewById(rootView, id);
            if (clEditUserContent == null) {
                break missingId;
            }

            // The root is cast, not looked up. Because the cast comes after the first three
            // checks, a root of another type that still has those three children fails here with
            // ClassCastException rather than the missing-view message.
            CoordinatorLayout clEditUserRoot = (CoordinatorLayout) rootView;

            id = R.id.diEditUserBirthday;
            DateInput diEditUserBirthday = ViewBindings.findChildViewById(rootView, id);
            if (diEditUserBirthday == null) {
                break missingId;
            }

            id = R.id.diEditUserGender;
            DropdownInput diEditUserGender = ViewBindings.findChildViewById(rootView, id);
            if (diEditUserGender == null) {
                break missingId;
            }

            id = R.id.gVerticalEnd;
            Guideline gVerticalEnd = ViewBindings.findChildViewById(rootView, id);
            if (gVerticalEnd == null) {
                break missingId;
            }

            id = R.id.gVerticalStart;
            Guideline gVerticalStart = ViewBindings.findChildViewById(rootView, id);
            if (gVerticalStart == null) {
                break missingId;
            }

            id = R.id.ivEditUserImage;
            RoundImageView ivEditUserImage = ViewBindings.findChildViewById(rootView, id);
            if (ivEditUserImage == null) {
                break missingId;
            }

            id = R.id.liEditUserLocation;
            LocationInput liEditUserLocation = ViewBindings.findChildViewById(rootView, id);
            if (liEditUserLocation == null) {
                break missingId;
            }

            id = R.id.pbSaveProfile;
            ProgressBar pbSaveProfile = ViewBindings.findChildViewById(rootView, id);
            if (pbSaveProfile == null) {
                break missingId;
            }

            id = R.id.rvEditAdditionalUserInfo;
            RecyclerView rvEditAdditionalUserInfo = ViewBindings.findChildViewById(rootView, id);
            if (rvEditAdditionalUserInfo == null) {
                break missingId;
            }

            id = R.id.rvEditPrimaryUserInfo;
            RecyclerView rvEditPrimaryUserInfo = ViewBindings.findChildViewById(rootView, id);
            if (rvEditPrimaryUserInfo == null) {
                break missingId;
            }

            id = R.id.tiEditUserFirstName;
            TextInput tiEditUserFirstName = ViewBindings.findChildViewById(rootView, id);
            if (tiEditUserFirstName == null) {
                break missingId;
            }

            id = R.id.tiEditUserLastName;
            TextInput tiEditUserLastName = ViewBindings.findChildViewById(rootView, id);
            if (tiEditUserLastName == null) {
                break missingId;
            }

            id = R.id.tvEditAdditionalUserContact;
            AppCompatTextView tvEditAdditionalUserContact = ViewBindings.findChildViewById(rootView, id);
            if (tvEditAdditionalUserContact == null) {
                break missingId;
            }

            id = R.id.tvEditAdditionalUserExplanation;
            AppCompatTextView tvEditAdditionalUserExplanation = ViewBindings.findChildViewById(rootView, id);
            if (tvEditAdditionalUserExplanation == null) {
                break missingId;
            }

            id = R.id.tvEditPrimaryUserContact;
            AppCompatTextView tvEditPrimaryUserContact = ViewBindings.findChildViewById(rootView, id);
            if (tvEditPrimaryUserContact == null) {
                break missingId;
            }

            id = R.id.tvEditPrimaryUserExplanation;
            AppCompatTextView tvEditPrimaryUserExplanation = ViewBindings.findChildViewById(rootView, id);
            if (tvEditPrimaryUserExplanation == null) {
                break missingId;
            }

            id = R.id.tvEditUserChangePhoto;
            AppCompatTextView tvEditUserChangePhoto = ViewBindings.findChildViewById(rootView, id);
            if (tvEditUserChangePhoto == null) {
                break missingId;
            }

            id = R.id.tvEditUserProfile;
            AppCompatTextView tvEditUserProfile = ViewBindings.findChildViewById(rootView, id);
            if (tvEditUserProfile == null) {
                break missingId;
            }

            // Last required lookup; getting past it means all 21 children were found and the
            // constructor receives no null.
            id = R.id.vEditUserBlocker;
            View vEditUserBlocker = ViewBindings.findChildViewById(rootView, id);
            if (vEditUserBlocker == null) {
                break missingId;
            }

            // rootView is cast again for the first argument, so the rootView field and
            // clEditUserRoot hold the same object.
            return new ActivityEditUserBinding((CoordinatorLayout) rootView, btnAddContactInfo,
                    btnSaveProfile, clEditUserContent, clEditUserRoot, diEditUserBirthday,
                    diEditUserGender, gVerticalEnd, gVerticalStart, ivEditUserImage,
                    liEditUserLocation, pbSaveProfile, rvEditAdditionalUserInfo,
                    rvEditPrimaryUserInfo, tiEditUserFirstName, tiEditUserLastName,
                    tvEditAdditionalUserContact, tvEditAdditionalUserExplanation,
                    tvEditPrimaryUserContact, tvEditPrimaryUserExplanation, tvEditUserChangePhoto,
                    tvEditUserProfile, vEditUserBlocker);
        }
        // Reached only through a break. getResourceName turns the numeric id into its full
        // package:type/entry name, for example one ending in id/btnSaveProfile, and throws
        // Resources.NotFoundException for an id the resources do not know.
        String missingId = rootView.getResources().getResourceName(id);
        // The failure surfaces as a NullPointerException whose message is the fixed prefix
        // followed by that name, and no binding is returned.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
