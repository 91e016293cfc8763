/*
 * Keeps a card's CardBackground drawable in step with the card's compat-padding and corner-overlap
 * settings, then sets the card's content insets. updatePadding copies the radius and both flags
 * into the background and rebuilds its shadow only when one of them changed. It then passes either
 * zero insets or insets derived from the shadow geometry to the helper's b method.
 */
package com.ixvonix.lib;

import androidx.cardview.widget.CardView;

public class CardViewDelegate implements CardDelegate {
    public final CardBackground getCardBackground(CardViewHelper cardHelper) {
        // The helper must be a CardView.a whose field a holds a CardBackground; otherwise the cast
        // throws ClassCastException.
        return (CardBackground)((CardView.a) cardHelper).a;
    }

    public void updatePadding(CardViewHelper cardHelper, float radius) {
        CardBackground cardBackground = getCardBackground(cardHelper);
        CardView.a cardView = (CardView.a) cardHelper;
        boolean useCompatPadding = cardView.this$0.getUseCompatPadding();
        boolean preventCornerOverlap = cardView.a();
        // The rebuild happens only when a value changed, so repeated calls with the same radius
        // and flags skip both the shadow rebuild and the redraw.
        if ((radius != cardBackground.cornerRadius) || (cardBackground.useCompatPadding != useCompatPadding) || (cardBackground.preventCornerOverlap != preventCornerOverlap)) {
            cardBackground.cornerRadius = radius;
            cardBackground.useCompatPadding = useCompatPadding;
            cardBackground.preventCornerOverlap = preventCornerOverlap;
            // The shadow is rebuilt from the new values first, and invalidateSelf then asks for a
            // redraw with that shadow.
            cardBackground.rebuildShadow(null);
            cardBackground.invalidateSelf();
        }
        if (!cardView.this$0.getUseCompatPadding()) {
            cardView.b(0, 0, 0, 0);
        } else {
            float cornerRadius = getCardBackground(cardHelper).cornerRadius;
            float maxShadowSize = getCardBackground(cardHelper).maxShadowSize;
            // The radius read here is the one just stored. Insets are rounded up, so a computed
            // offset of 3.2 becomes 4 rather than 3.
            int horizontalInset = (int) Math.ceil(ShadowDrawableBase.computeShadowOffset(cornerRadius, maxShadowSize, cardView.a()));
            int verticalInset = (int) Math.ceil(ShadowDrawableBase.computeShadowPadding(cornerRadius, maxShadowSize, cardView.a()));
            cardView.b(horizontalInset, verticalInset, horizontalInset, verticalInset);
        }
    }

}
