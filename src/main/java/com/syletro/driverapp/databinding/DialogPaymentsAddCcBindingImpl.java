/*
 * Concrete binding for the add-card dialog that keeps four CreateCardViewModel LiveData strings
 * (card number, holder, expiry and CVV) in sync with their inputs and with the card preview, in
 * both directions. Setting the view model, or any change to one of those LiveData, sets bits in
 * mDirtyFlags under the instance lock and requests a rebind. executeBindings then takes and clears
 * those bits and reruns only the sections whose masks they hit. Typed text flows back through the
 * InverseBindingListener fields into the matching LiveData, and card-number edits also reach the
 * model's cardChanged through AfterTextChangedImpl.
 */
package com.syletro.driverapp.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ViewDataBinding;

import com.syletro.driverapp.R;
import com.syletro.driverapp.ui.dialog.CreateCardViewModel;

public class DialogPaymentsAddCcBindingImpl extends DialogPaymentsAddCcBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // Views that have an id but no binding expression are looked up by id into slots 6 to 16.
        // Slots 1 to 5 hold the bound views and slot 0 the root, which makes 17 in total.
        sViewsWithIds.put(R.id.toolbar, 6);
        sViewsWithIds.put(R.id.in_progress, 7);
        sViewsWithIds.put(R.id.main_content, 8);
        sViewsWithIds.put(R.id.card_number_input_layout, 9);
        sViewsWithIds.put(R.id.name_input_layout, 10);
        sViewsWithIds.put(R.id.expiration_input_layout, 11);
        sViewsWithIds.put(R.id.cvv_input_layout, 12);
        sViewsWithIds.put(R.id.postal_code_input_layout, 13);
        sViewsWithIds.put(R.id.postal_code_input, 14);
        sViewsWithIds.put(R.id.status_message, 15);
        sViewsWithIds.put(R.id.save_button, 16);
    }
    // views
    @NonNull
    private final androidx.core.widget.NestedScrollView mboundView0;
    // listeners
    private AfterTextChangedImpl mViewModelCardChangedAndroidxDatabindingAdaptersTextViewBindingAdapterAfterTextChanged;

    public DialogPaymentsAddCcBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 17, sIncludes, sViewsWithIds));
    }
    private DialogPaymentsAddCcBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 4 is the number of local observable slots, one for each LiveData registered in
        // executeBindings.
        super(bindingComponent, root, 4
            , (com.cooltechworks.creditcarddesign.CreditCardView) bindings[1]
            , (com.cooltechworks.creditcarddesign.CardNumberEditText) bindings[2]
            , (com.google.android.material.textfield.TextInputLayout) bindings[9]
            , (com.google.android.material.textfield.TextInputEditText) bindings[5]
            , (com.google.android.material.textfield.TextInputLayout) bindings[12]
            , (com.cooltechworks.creditcarddesign.CardExpirationEditText) bindings[4]
            , (com.google.android.material.textfield.TextInputLayout) bindings[11]
            , (com.google.android.material.progressindicator.LinearProgressIndicator) bindings[7]
            , (android.widget.LinearLayout) bindings[8]
            , (com.google.android.material.textfield.TextInputEditText) bindings[3]
            , (com.google.android.material.textfield.TextInputLayout) bindings[10]
            , (com.google.android.material.textfield.TextInputEditText) bindings[14]
            , (com.google.android.material.textfield.TextInputLayout) bindings[13]
            , (android.widget.Button) bindings[16]
            , (android.widget.TextView) bindings[15]
            , (com.google.android.material.appbar.MaterialToolbar) bindings[6]
            );
        // Clears the tags by which mapBindings located the bound views.
        this.card.setTag(null);
        this.cardNumberInput.setTag(null);
        this.cvvInput.setTag(null);
        this.expirationInput.setTag(null);
        this.mboundView0 = (androidx.core.widget.NestedScrollView) bindings[0];
        this.mboundView0.setTag(null);
        this.nameInput.setTag(null);
        setRootTag(root);
        // Forces the first pass to run every section, including the watcher setup that only flag
        // 0x20 triggers.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Only flag 5 (0x20) is set, yet every section runs, because each mask in
                // executeBindings includes 0x20.
                mDirtyFlags = 0x20L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 23 is the view model variable id; any other id is rejected with false.
        if (23 == variableId) {
            setViewModel((com.syletro.driverapp.ui.dialog.CreateCardViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable com.syletro.driverapp.ui.dialog.CreateCardViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Flag 4 (0x10) is part of every LiveData and listener mask, so a new model rereads
            // all four LiveData and rebuilds the number-field callback.
            mDirtyFlags |= 0x10L;
        }
        // Observers of property 23 are notified before the rebind is scheduled.
        notifyPropertyChanged(23);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The slot number is the one passed to updateLiveDataRegistration. For example, a
        // cardNumber change arrives as slot 1 and sets 0x2; any other slot is ignored.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelCvv((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 1 :
                return onChangeViewModelCardNumber((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 2 :
                return onChangeViewModelCardHolder((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 3 :
                return onChangeViewModelCardExpiration((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelCvv(androidx.lifecycle.MutableLiveData<java.lang.String> ViewModelCvv, int fieldId) {
        // Only field id 0 marks the cvv section dirty. Returning true tells the base class that a
        // rebind is needed.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelCardNumber(androidx.lifecycle.MutableLiveData<java.lang.String> ViewModelCardNumber, int fieldId) {
        // Same rule as the cvv handler, here setting flag 0x2 for the card number.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelCardHolder(androidx.lifecycle.MutableLiveData<java.lang.String> ViewModelCardHolder, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelCardExpiration(androidx.lifecycle.MutableLiveData<java.lang.String> ViewModelCardExpiration, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // Flags are copied and reset under the lock, so a change that arrives during binding sets
        // fresh bits and causes another pass instead of being lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        androidx.lifecycle.MutableLiveData<java.lang.String> viewModelCvv = null;
        java.lang.String viewModelCardNumberGetValue = null;
        com.syletro.driverapp.ui.dialog.CreateCardViewModel viewModel = mViewModel;
        androidx.lifecycle.MutableLiveData<java.lang.String> viewModelCardNumber = null;
        java.lang.String viewModelCardHolderGetValue = null;
        java.lang.String viewModelCvvGetValue = null;
        androidx.lifecycle.MutableLiveData<java.lang.String> viewModelCardHolder = null;
        androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged viewModelCardChangedAndroidxDatabindingAdaptersTextViewBindingAdapterAfterTextChanged = null;
        androidx.lifecycle.MutableLiveData<java.lang.String> viewModelCardExpiration = null;
        java.lang.String viewModelCardExpirationGetValue = null;

        // 0x3f covers all six flags; when none is set, nothing below runs.
        if ((dirtyFlags & 0x3fL) != 0) {


            // 0x31 matches cvv (0x1), viewModel (0x10) or a full rebind (0x20), so a cvv-only
            // change skips the other three LiveData.
            if ((dirtyFlags & 0x31L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.cvv
                        viewModelCvv = viewModel.getCvv();
                    }
                    // Runs even when viewModelCvv is null, so the observer on a previous model's
                    // LiveData is removed when the model is cleared.
                    updateLiveDataRegistration(0, viewModelCvv);


                    // If the model or the LiveData is null, the value stays null for the setText
                    // call below.
                    if (viewModelCvv != null) {
                        // read viewModel.cvv.getValue()
                        viewModelCvvGetValue = viewModelCvv.getValue();
                    }
            }
            if ((dirtyFlags & 0x32L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.cardNumber
                        viewModelCardNumber = viewModel.getCardNumber();
                    }
                    updateLiveDataRegistration(1, viewModelCardNumber);


                    if (viewModelCardNumber != null) {
                        // read viewModel.cardNumber.getValue()
                        viewModelCardNumberGetValue = viewModelCardNumber.getValue();
                    }
            }
            if ((dirtyFlags & 0x34L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.cardHolder
                        viewModelCardHolder = viewModel.getCardHolder();
                    }
                    updateLiveDataRegistration(2, viewModelCardHolder);


                    if (viewModelCardHolder != null) {
                        // read viewModel.cardHolder.getValue()
                        viewModelCardHolderGetValue = viewModelCardHolder.getValue();
                    }
            }
            // The callback depends only on the model itself, so mask 0x30 leaves out the four
            // LiveData bits.
            if ((dirtyFlags & 0x30L) != 0) {

                    // A single AfterTextChangedImpl is kept and pointed at each new model instead
                    // of being allocated on every pass.
                    if (viewModel != null) {
                        // read viewModel::cardChanged
                        viewModelCardChangedAndroidxDatabindingAdaptersTextViewBindingAdapterAfterTextChanged = (((mViewModelCardChangedAndroidxDatabindingAdaptersTextViewBindingAdapterAfterTextChanged == null) ? (mViewModelCardChangedAndroidxDatabindingAdaptersTextViewBindingAdapterAfterTextChanged = new AfterTextChangedImpl()) : mViewModelCardChangedAndroidxDatabindingAdaptersTextViewBindingAdapterAfterTextChanged).setValue(viewModel));
                    }
            }
            if ((dirtyFlags & 0x38L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.cardExpiration
                        viewModelCardExpiration = viewModel.getCardExpiration();
                    }
                    updateLiveDataRegistration(3, viewModelCardExpiration);


                    if (viewModelCardExpiration != null) {
                        // read viewModel.cardExpiration.getValue()
                        viewModelCardExpirationGetValue = viewModelCardExpiration.getValue();
                    }
            }
        }
        // View updates use the same masks as the reads, so each input only gets a value that was
        // just read. For example, a cardHolder change (0x4) updates only the name input and the
        // card's holder name.
        if ((dirtyFlags & 0x31L) != 0) {

            // The card preview receives the LiveData itself, not its current value.
            this.card.setCVVLive(viewModelCvv);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.cvvInput, viewModelCvvGetValue);
        }
        if ((dirtyFlags & 0x38L) != 0) {

            this.card.setCardExpiryLive(viewModelCardExpiration);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.expirationInput, viewModelCardExpirationGetValue);
        }
        if ((dirtyFlags & 0x34L) != 0) {

            this.card.setCardHolderNameLive(viewModelCardHolder);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.nameInput, viewModelCardHolderGetValue);
        }
        if ((dirtyFlags & 0x32L) != 0) {

            this.card.setCardNumberLive(viewModelCardNumber);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.cardNumberInput, viewModelCardNumberGetValue);
        }
        if ((dirtyFlags & 0x30L) != 0) {

            // The number field's watcher carries both the model's cardChanged callback and the
            // inverse listener, so it is rebuilt whenever the model changes.
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.cardNumberInput, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, viewModelCardChangedAndroidxDatabindingAdaptersTextViewBindingAdapterAfterTextChanged, cardNumberInputandroidTextAttrChanged);
        }
        // These three watchers carry only inverse listeners, which read mViewModel at the moment
        // the text changes, so they are installed only on a full rebind.
        if ((dirtyFlags & 0x20L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.cvvInput, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, cvvInputandroidTextAttrChanged);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.expirationInput, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, expirationInputandroidTextAttrChanged);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.nameInput, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, nameInputandroidTextAttrChanged);
        }
    }
    // Listener Stub Implementations
    public static class AfterTextChangedImpl implements androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged{
        /**
         * The model that the card-number watcher forwards edits to.
         */
        private CreateCardViewModel value;
        public AfterTextChangedImpl setValue(CreateCardViewModel value) {
            this.value = value;
            // Returning null for a null model lets the caller pass no callback at all, rather than
            // one that would call through null.
            return value == null ? null : this;
        }
        @Override
        public void afterTextChanged(android.text.Editable editable) {
            // Forwards the edited text of the card-number field to the model.
            this.value.cardChanged(editable);
        }
    }
    /**
     * Writes typed text back into viewModel.cardNumber, and that LiveData change sets 0x2 and
     * triggers a rebind. TextViewBindingAdapter.setText leaves the input alone when its text
     * already matches, which ends the round trip.
     */
    private InverseBindingListener cardNumberInputandroidTextAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of viewModel.cardNumber.getValue()
            //         is viewModel.cardNumber.setValue((java.lang.String) callbackArg_0)
            java.lang.String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(cardNumberInput);
            // localize variables for thread safety
            // viewModel
            com.syletro.driverapp.ui.dialog.CreateCardViewModel viewModel = mViewModel;
            // viewModel.cardNumber
            androidx.lifecycle.MutableLiveData<java.lang.String> viewModelCardNumber = null;
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;
            // viewModel.cardNumber != null
            boolean viewModelCardNumberJavaLangObjectNull = false;

            // If there is no model or no LiveData, the typed text is not stored anywhere.
            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {

                viewModelCardNumber = viewModel.getCardNumber();
                viewModelCardNumberJavaLangObjectNull = (viewModelCardNumber) != (null);
                if (viewModelCardNumberJavaLangObjectNull) {

                    viewModelCardNumber.setValue(((java.lang.String) (callbackArg_0)));
                }
            }
        }
    };
    /**
     * Same write-back for the CVV input into viewModel.cvv, whose change sets flag 0x1.
     */
    private InverseBindingListener cvvInputandroidTextAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of viewModel.cvv.getValue()
            //         is viewModel.cvv.setValue((java.lang.String) callbackArg_0)
            java.lang.String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(cvvInput);
            // localize variables for thread safety
            // viewModel.cvv
            androidx.lifecycle.MutableLiveData<java.lang.String> viewModelCvv = null;
            // viewModel
            com.syletro.driverapp.ui.dialog.CreateCardViewModel viewModel = mViewModel;
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;
            // viewModel.cvv != null
            boolean viewModelCvvJavaLangObjectNull = false;

            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {

                viewModelCvv = viewModel.getCvv();
                viewModelCvvJavaLangObjectNull = (viewModelCvv) != (null);
                if (viewModelCvvJavaLangObjectNull) {

                    viewModelCvv.setValue(((java.lang.String) (callbackArg_0)));
                }
            }
        }
    };
    /**
     * Write-back from the expiry input into viewModel.cardExpiration, whose change sets flag 0x8.
     */
    private InverseBindingListener expirationInputandroidTextAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of viewModel.cardExpiration.getValue()
            //         is viewModel.cardExpiration.setValue((java.lang.String) callbackArg_0)
            java.lang.String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(expirationInput);
            // localize variables for thread safety
            // viewModel.cardExpiration
            androidx.lifecycle.MutableLiveData<java.lang.String> viewModelCardExpiration = null;
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;
            // viewModel
            com.syletro.driverapp.ui.dialog.CreateCardViewModel viewModel = mViewModel;
            // viewModel.cardExpiration != null
            boolean viewModelCardExpirationJavaLangObjectNull = false;

            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {

                viewModelCardExpiration = viewModel.getCardExpiration();
                viewModelCardExpirationJavaLangObjectNull = (viewModelCardExpiration) != (null);
                if (viewModelCardExpirationJavaLangObjectNull) {

                    viewModelCardExpiration.setValue(((java.lang.String) (callbackArg_0)));
                }
            }
        }
    };
    /**
     * Write-back from the name input into viewModel.cardHolder, whose change sets flag 0x4.
     */
    private InverseBindingListener nameInputandroidTextAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of viewModel.cardHolder.getValue()
            //         is viewModel.cardHolder.setValue((java.lang.String) callbackArg_0)
            java.lang.String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(nameInput);
            // localize variables for thread safety
            // viewModel.cardHolder
            androidx.lifecycle.MutableLiveData<java.lang.String> viewModelCardHolder = null;
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;
            // viewModel
            com.syletro.driverapp.ui.dialog.CreateCardViewModel viewModel = mViewModel;
            // viewModel.cardHolder != null
            boolean viewModelCardHolderJavaLangObjectNull = false;

            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {

                viewModelCardHolder = viewModel.getCardHolder();
                viewModelCardHolderJavaLangObjectNull = (viewModelCardHolder) != (null);
                if (viewModelCardHolderJavaLangObjectNull) {

                    viewModelCardHolder.setValue(((java.lang.String) (callbackArg_0)));
                }
            }
        }
    };
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.cvv
        flag 1 (0x2L): viewModel.cardNumber
        flag 2 (0x4L): viewModel.cardHolder
        flag 3 (0x8L): viewModel.cardExpiration
        flag 4 (0x10L): viewModel
        flag 5 (0x20L): null
    flag mapping end*/
}
