/*
 * Adds to BaseView a no-argument callback for a successful submit.
 */
package com.telvolia.ylmc.ui.view;

public interface LoadingView extends BaseView {
    void onSubmitSuccess();
}
