/*
 * Supplies a text classifier for a TextView. A value stored in classifier is used first; otherwise
 * the system TextClassificationManager's classifier is used, or TextClassifier.NO_OP when that
 * service is missing.
 */
package com.ixvonix.lib;

import android.view.textclassifier.TextClassificationManager;
import android.view.textclassifier.TextClassifier;
import android.widget.TextView;

public final class TextViewClassifierHelper {
    public TextView textView;
    public TextClassifier classifier;

    public TextViewClassifierHelper(TextView textView) {
        this.textView = textView;
    }


    public TextClassifier getTextClassifier() {
        TextClassifier classifier = this.classifier;
        if (classifier == null) {
            TextClassificationManager manager = this.textView.getContext().getSystemService(TextClassificationManager.class);
            if (manager != null) {
                // The system classifier is returned without being stored, so each call asks the
                // manager again.
                return manager.getTextClassifier();
            }
            classifier = TextClassifier.NO_OP;
        }
        return classifier;
    }
}
