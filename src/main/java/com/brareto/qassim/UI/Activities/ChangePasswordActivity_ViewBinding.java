/*
 * Connects ChangePasswordActivity to its layout. It fills the title and the two password fields
 * from views found by id, and sends clicks on the back and send views to back and send. unbind
 * undoes these links.
 */
package com.brareto.qassim.UI.Activities;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brareto.qassim.R;

public class ChangePasswordActivity_ViewBinding implements Unbinder {
    private ChangePasswordActivity target;

    private View barBackView;

    private View sendView;

    /**
     * Looks the views up under the window's decor view.
     */
    public ChangePasswordActivity_ViewBinding(ChangePasswordActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    /**
     * A missing id or a view of the wrong type makes the lookup fail, and the quoted string names
     * the field or method in that error.
     */
    public ChangePasswordActivity_ViewBinding(final ChangePasswordActivity target, View source) {
        this.target = target;

        View view;
        target.title = Utils.findRequiredViewAsType(source, R.id.barTitle, "field 'title'", TextView.class);
        target.newPassword = Utils.findRequiredViewAsType(source, R.id.newPassword, "field 'newPassword'", EditText.class);
        target.confirmNewPassword = Utils.findRequiredViewAsType(source, R.id.confirmNewPassword, "field 'confirmNewPassword'", EditText.class);
        view = Utils.findRequiredView(source, R.id.barBack, "method 'back'");
        barBackView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.back();
            }
        });
        // The send view is kept in sendView so unbind can remove its listener.
        view = Utils.findRequiredView(source, R.id.send, "method 'send'");
        sendView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.send();
            }
        });
    }

    /**
     * A second call throws, since target is nulled on the first; afterwards the activity's three
     * view fields are null and both click listeners are removed.
     */
    @Override
    public void unbind() {
        ChangePasswordActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.title = null;
        target.newPassword = null;
        target.confirmNewPassword = null;

        barBackView.setOnClickListener(null);
        barBackView = null;
        sendView.setOnClickListener(null);
        sendView = null;
    }
}
