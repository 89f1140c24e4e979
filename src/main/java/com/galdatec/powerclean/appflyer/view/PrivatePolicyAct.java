/*
 * Reuses the agreement screen. Its constructor swaps in the policy's title and text before
 * onCreate reads them.
 */
package com.galdatec.powerclean.appflyer.view;

import com.galdatec.powerclean.R;

/**
 * Shows the privacy policy.
 */
public class PrivatePolicyAct extends UserAgreementAct {

    public PrivatePolicyAct() {
        titleId = R.string.privacy_policy;
        textId = R.string.privacy_policy_text;
    }
}
