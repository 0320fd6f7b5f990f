/*
 * Binds a credit card model to a payment screen layout, filling in the card's expiry text, masked
 * number, type logo and the logo's content description. A setter or `invalidateAll` sets a bit in
 * `mDirtyFlags` and asks for a rebind. Later, `executeBindings` takes and clears the flags under
 * the lock, reads every displayed value from the card in one pass and pushes them to the views.
 * The card is a plain field, not an observable, so the views change only when `setCard` is called
 * again.
 */
package com.brarelix.jalrovia.parking.ui.databinding;

import android.view.View;

import com.brarelix.jalrovia.parking.ui.BR;
import com.brarelix.jalrovia.parking.ui.R;

import adapters.BindingAdapters;
import androidx.databinding.adapters.ImageViewBindingAdapter;

public class ParkingPaymentViewFragmentBindingImpl extends ParkingPaymentViewFragmentBinding {

    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps view ids to slots in the bindings array for views that have ids but no bound
        // expressions: the card layout, the chip and the recycler view.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.layout_credit_card, 4);
        sViewsWithIds.put(R.id.card_chip, 5);
        sViewsWithIds.put(R.id.menuRecyclerView, 6);
    }
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public ParkingPaymentViewFragmentBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // The bindings array has 7 slots. Slot 0 is the root, slots 1 to 3 hold the bound views
        // and slots 4 to 6 hold the id-only views registered above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private ParkingPaymentViewFragmentBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Passes 0 as the local field count because no observable is watched. The slot indexes
        // cast here must match those given to `mapBindings` and `sViewsWithIds`.
        super(bindingComponent, root, 0
            , (androidx.appcompat.widget.AppCompatImageView) bindings[5]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[2]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[1]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[3]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[4]
            , (androidx.recyclerview.widget.RecyclerView) bindings[6]
            );
        // Clearing the tags removes the markers that let `mapBindings` find these views, so the
        // views can be given normal tags later.
        this.cardExpiry.setTag(null);
        this.cardNumber.setTag(null);
        this.cardTypeLogo.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Queues the first bind, so the views get their values even if no card is ever set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns the value instead of OR-ing it, dropping any earlier bits. Bit `0x2`
                // alone still falls inside the `0x3` mask, so every view is refreshed.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any remaining bit, whether from a setter or from the all-ones initial value, counts
            // as a pending bind.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        // Only the `card` variable id is accepted. Any other id returns false, so a caller can
        // tell that the layout does not use it.
        if (BR.card == variableId) {
            setCard((com.brarelix.jalrovia.parking.payment.model.CreditCardModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setCard(com.brarelix.jalrovia.parking.payment.model.CreditCardModel Card) {
        this.mCard = Card;
        synchronized(this) {
            // The bit is OR-ed in, so a card change made before an earlier invalidation is bound
            // never clears that invalidation.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.card);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Always returns false because nothing observable is registered.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // The flags are copied and reset under the same lock the setters use, so a change that
            // arrives during binding sets a fresh bit and causes another pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String cardCardExpiryStr = null;
        java.lang.String cardCardTypeContentDescription = null;
        com.brarelix.jalrovia.parking.payment.model.CreditCardModel card = mCard;
        java.lang.String cardMaskedNumberStr = null;
        android.graphics.drawable.Drawable cardLogoDrawable = null;

        // The mask `0x3` covers both the card bit and the invalidate-all bit, so either one
        // reloads all four values.
        if ((dirtyFlags & 0x3L) != 0) {



                // With a null card, all four values stay null and the views below are set to null
                // text and a null drawable.
                if (card != null) {
                    // read card.expiryStr(getRoot().getContext())
                    cardCardExpiryStr = card.expiryStr(getRoot().getContext());
                    // read card.cardTypeContentDescription(getRoot().getContext())
                    cardCardTypeContentDescription = card.cardTypeContentDescription(getRoot().getContext());
                    // read card.maskedNumberStr(getRoot().getContext())
                    cardMaskedNumberStr = card.maskedNumberStr(getRoot().getContext());
                    // read card.logoDrawable(getRoot().getContext())
                    cardLogoDrawable = card.logoDrawable(getRoot().getContext());
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            BindingAdapters.setText(this.cardExpiry, cardCardExpiryStr);
            BindingAdapters.setText(this.cardNumber, cardMaskedNumberStr);
            ImageViewBindingAdapter.setImageDrawable(this.cardTypeLogo, cardLogoDrawable);
            // Content description exists only from API level 4, so older builds skip it while the
            // text and image are still set.
            if(getBuildSdkInt() >= 4) {
                this.cardTypeLogo.setContentDescription(cardCardTypeContentDescription);
            }
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): card
        flag 1 (0x2L): null
    flag mapping end*/
}
