/*
 * Gathers the twenty-seven ImageView slots, emotion0 through emotion26, of the chat_emotion_bar
 * layout into one object whose root is a LinearLayout. inflate inflates the layout and passes the
 * root to bind. bind looks up every slot id in a fixed order and stops at the first one missing.
 * Fields, constructor parameters and bind's checks all follow the same order, which sorts the
 * names as text rather than by number. A binding exists only once all twenty-seven views are
 * found.
 */
package com.uc108.mobile.gamecenter.friendmodule.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.viewbinding.ViewBinding;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.uc108.mobile.gamecenter.friendmodule.R;

/**
 * Use the static factory methods to create instances:
 * {@link ChatEmotionBarBinding#inflate(LayoutInflater)} or
 * {@link ChatEmotionBarBinding#inflate(LayoutInflater, ViewGroup, boolean)}
 * .
 */
public final class ChatEmotionBarBinding implements ViewBinding {
    /**
     * Root of the bar, exposed through getRoot as a LinearLayout.
     */
    @NonNull
    private final LinearLayout rootView;

    /**
     * Lowest-numbered slot. Each slot is its own field rather than an array element, so code that
     * walks the slots by index has to list the fields itself.
     */
    @NonNull
    public final ImageView emotion0;

    @NonNull
    public final ImageView emotion1;

    /**
     * Declared right after emotion1 because names sort as text: emotion1 is followed by emotion10
     * through emotion19 before emotion2.
     */
    @NonNull
    public final ImageView emotion10;

    @NonNull
    public final ImageView emotion11;

    @NonNull
    public final ImageView emotion12;

    @NonNull
    public final ImageView emotion13;

    @NonNull
    public final ImageView emotion14;

    @NonNull
    public final ImageView emotion15;

    @NonNull
    public final ImageView emotion16;

    @NonNull
    public final ImageView emotion17;

    @NonNull
    public final ImageView emotion18;

    @NonNull
    public final ImageView emotion19;

    /**
     * Comes after emotion19 under the text ordering described above. The same position is used in
     * the constructor and in bind.
     */
    @NonNull
    public final ImageView emotion2;

    @NonNull
    public final ImageView emotion20;

    @NonNull
    public final ImageView emotion21;

    @NonNull
    public final ImageView emotion22;

    @NonNull
    public final ImageView emotion23;

    @NonNull
    public final ImageView emotion24;

    @NonNull
    public final ImageView emotion25;

    @NonNull
    public final ImageView emotion26;

    /**
     * emotion3 follows emotion26, the highest-numbered slot, because the number 2 block ends
     * there.
     */
    @NonNull
    public final ImageView emotion3;

    @NonNull
    public final ImageView emotion4;

    @NonNull
    public final ImageView emotion5;

    @NonNull
    public final ImageView emotion6;

    @NonNull
    public final ImageView emotion7;

    @NonNull
    public final ImageView emotion8;

    /**
     * Last under the text ordering, although its number is ninth of twenty-seven.
     */
    @NonNull
    public final ImageView emotion9;

    /**
     * Private, so only bind creates instances, after all twenty-seven lookups have succeeded.
     * Every slot parameter is an ImageView, so swapping two arguments here or in the call from
     * bind compiles silently but binds the wrong view to a field. Any added slot must keep the
     * parameter list, the assignments and that call aligned.
     */
    private ChatEmotionBarBinding(@NonNull LinearLayout rootView, @NonNull ImageView emotion0,
            @NonNull ImageView emotion1, @NonNull ImageView emotion10,
            @NonNull ImageView emotion11, @NonNull ImageView emotion12,
            @NonNull ImageView emotion13, @NonNull ImageView emotion14,
            @NonNull ImageView emotion15, @NonNull ImageView emotion16,
            @NonNull ImageView emotion17, @NonNull ImageView emotion18,
            @NonNull ImageView emotion19, @NonNull ImageView emotion2,
            @NonNull ImageView emotion20, @NonNull ImageView emotion21,
            @NonNull ImageView emotion22, @NonNull ImageView emotion23,
            @NonNull ImageView emotion24, @NonNull ImageView emotion25,
            @NonNull ImageView emotion26, @NonNull ImageView emotion3,
            @NonNull ImageView emotion4, @NonNull ImageView emotion5, @NonNull ImageView emotion6,
            @NonNull ImageView emotion7, @NonNull ImageView emotion8, @NonNull ImageView emotion9) {
        this.rootView = rootView;
        this.emotion0 = emotion0;
        this.emotion1 = emotion1;
        this.emotion10 = emotion10;
        this.emotion11 = emotion11;
        this.emotion12 = emotion12;
        this.emotion13 = emotion13;
        this.emotion14 = emotion14;
        this.emotion15 = emotion15;
        this.emotion16 = emotion16;
        this.emotion17 = emotion17;
        this.emotion18 = emotion18;
        this.emotion19 = emotion19;
        this.emotion2 = emotion2;
        this.emotion20 = emotion20;
        this.emotion21 = emotion21;
        this.emotion22 = emotion22;
        this.emotion23 = emotion23;
        this.emotion24 = emotion24;
        this.emotion25 = emotion25;
        this.emotion26 = emotion26;
        this.emotion3 = emotion3;
        this.emotion4 = emotion4;
        this.emotion5 = emotion5;
        this.emotion6 = emotion6;
        this.emotion7 = emotion7;
        this.emotion8 = emotion8;
        this.emotion9 = emotion9;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ChatEmotionBarBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ChatEmotionBarBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing false lets a non-null parent supply layout params without attaching the root.
        // Attaching happens in the next step only when asked.
        View root = inflater.inflate(R.layout.chat_emotion_bar, parent, false);
        // A true attachToParent requires a non-null parent, because addView is called on it
        // directly.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * rootView may be any view whose subtree contains all twenty-seven slot ids, but the view
     * itself must be a LinearLayout, or the final cast throws.
     */
    @NonNull
    public static ChatEmotionBarBinding bind(@NonNull View rootView) {
        // Leaves the block with the id of the first missing view.
        int id;
        missingId: {
            // Lookups follow the text ordering. For example, if emotion2 and emotion10 are both
            // missing, emotion10 is checked first and is the one named in the exception.
            id = R.id.emotion0;
            ImageView emotion0 = rootView.findViewById(id);
            if (emotion0 == null) {
                break missingId;
            }

            id = R.id.emotion1;
            ImageView emotion1 = rootView.findViewById(id);
            if (emotion1 == null) {
                break missingId;
            }

            // Checked third, right after emotion1, because the number 1 block sorts before
            // emotion2.
            id = R.id.emotion10;
            ImageView emotion10 = rootView.findViewById(id);
            if (emotion10 == null) {
                break missingId;
            }

            id = R.id.emotion11;
            ImageView emotion11 = rootView.findViewById(id);
            if (emotion11 == null) {
                break missingId;
            }

            id = R.id.emotion12;
            ImageView emotion12 = rootView.findViewById(id);
            if (emotion12 == null) {
                break missingId;
            }

            id = R.id.emotion13;
            ImageView emotion13 = rootView.findViewById(id);
            if (emotion13 == null) {
                break missingId;
            }

            id = R.id.emotion14;
            ImageView emotion14 = rootView.findViewById(id);
            if (emotion14 == null) {
                break missingId;
            }

            id = R.id.emotion15;
            ImageView emotion15 = rootView.findViewById(id);
            if (emotion15 == null) {
                break missingId;
            }

            id = R.id.emotion16;
            ImageView emotion16 = rootView.findViewById(id);
            if (emotion16 == null) {
                break missingId;
            }

            id = R.id.emotion17;
            ImageView emotion17 = rootView.findViewById(id);
            if (emotion17 == null) {
                break missingId;
            }

            id = R.id.emotion18;
            ImageView emotion18 = rootView.findViewById(id);
            if (emotion18 == null) {
                break missingId;
            }

            id = R.id.emotion19;
            ImageView emotion19 = rootView.findViewById(id);
            if (emotion19 == null) {
                break missingId;
            }

            // Thirteenth check, after the whole number 1 block.
            id = R.id.emotion2;
            ImageView emotion2 = rootView.findViewById(id);
            if (emotion2 == null) {
                break missingId;
            }

            id = R.id.emotion20;
            ImageView emotion20 = rootView.findViewById(id);
            if (emotion20 == null) {
                break missingId;
            }

            id = R.id.emotion21;
            ImageView emotion21 = rootView.findViewById(id);
            if (emotion21 == null) {
                break missingId;
            }

            id = R.id.emotion22;
            ImageView emotion22 = rootView.findViewById(id);
            if (emotion22 == null) {
                break missingId;
            }

            id = R.id.emotion23;
            ImageView emotion23 = rootView.findViewById(id);
            if (emotion23 == null) {
                break missingId;
            }

            id = R.id.emotion24;
            ImageView emotion24 = rootView.findViewById(id);
            if (emotion24 == null) {
                break missingId;
            }

            id = R.id.emotion25;
            ImageView emotion25 = rootView.findViewById(id);
            if (emotion25 == null) {
                break missingId;
            }

            id = R.id.emotion26;
            ImageView emotion26 = rootView.findViewById(id);
            if (emotion26 == null) {
                break missingId;
            }

            id = R.id.emotion3;
            ImageView emotion3 = rootView.findViewById(id);
            if (emotion3 == null) {
                break missingId;
            }

            id = R.id.emotion4;
            ImageView emotion4 = rootView.findViewById(id);
            if (emotion4 == null) {
                break missingId;
            }

            id = R.id.emotion5;
            ImageView emotion5 = rootView.findViewById(id);
            if (emotion5 == null) {
                break missingId;
            }

            id = R.id.emotion6;
            ImageView emotion6 = rootView.findViewById(id);
            if (emotion6 == null) {
                break missingId;
            }

            id = R.id.emotion7;
            ImageView emotion7 = rootView.findViewById(id);
            if (emotion7 == null) {
                break missingId;
            }

            id = R.id.emotion8;
            ImageView emotion8 = rootView.findViewById(id);
            if (emotion8 == null) {
                break missingId;
            }

            // Final lookup. Passing it is what allows the constructor call below to run.
            id = R.id.emotion9;
            ImageView emotion9 = rootView.findViewById(id);
            if (emotion9 == null) {
                break missingId;
            }

            // Reached only when every slot was found. The arguments follow the same text ordering
            // as the constructor's parameters.
            return new ChatEmotionBarBinding((LinearLayout) rootView, emotion0, emotion1, emotion10,
                    emotion11, emotion12, emotion13, emotion14, emotion15, emotion16, emotion17, emotion18,
                    emotion19, emotion2, emotion20, emotion21, emotion22, emotion23, emotion24, emotion25,
                    emotion26, emotion3, emotion4, emotion5, emotion6, emotion7, emotion8, emotion9);
        }
        // The id still holds the value from the failed lookup, so the resource name matches the
        // missing slot.
        String missingId = rootView.getResources().getResourceName(id);
        // Thrown before any binding is created, so no object with a null slot is ever returned.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
