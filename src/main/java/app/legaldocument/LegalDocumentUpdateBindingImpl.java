/*
 * Binds a UI model's header and instruction text to two text views, and three LiveData values of a
 * view model to the accept button, terms switch, terms label and a snackbar. Setters and LiveData
 * callbacks only OR bits into pendingFlags and request a rebind. executeBindings later takes and
 * clears those bits and updates only the views whose masks match. Clicks and switch toggles flow
 * back into the view model.
 */
package app.legaldocument;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.SwitchCompat;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import androidx.databinding.adapters.CompoundButtonBindingAdapter;
import androidx.databinding.adapters.TextViewBindingAdapter;

import app.clicks.OnClickPositionListener;
import app.error2.ErrorMessage;
import com.zalririx.common.BR;
import app.legaldocument.viewmodel.LegalDocumentAcceptViewModel;
import app.legaldocument.viewmodel.LegalDocumentViewsKt;
import app.ui.binding2.BindingAdapters;

import com.zalririx.common.ui.model.LabelUiModel;
import com.zalririx.common.ui.model.Visibility;
import com.zalririx.legaldocument.R;
import com.zalririx.legaldocument.ui.model.LegalDocumentUpdateUiModel;
import com.zalririx.legaldocument.ui.model.LegalDocumentUpdatedLabelUiModel;

import snackbar.SnackBarUtils;

public class LegalDocumentUpdateBindingImpl extends LegalDocumentUpdateBinding implements OnClickPositionListener.ClickCallback {
   private static final ViewDataBinding.IncludedLayouts INCLUDES = null;
   /**
    * Lets mapBindings put the view with id R.id.logo into slot 6 of the seven-slot array.
    */
   private static final SparseIntArray VIEWS_WITH_IDS;
   /**
    * Both click listeners carry a source id, 2 here and 1 for terms, that onItemClick dispatches
    * on.
    */
   private final View.OnClickListener acceptClickListener;
   private InverseBindingListener switchListener;
   private final View.OnClickListener termsClickListener;
   private final ScrollView scrollView;
   /**
    * Dirty bits: 1, 2 and 4 for the three observed LiveData slots, 8 for the model, 16 for the
    * presenter and 32 for a full rebind.
    */
   private long pendingFlags;

   static {
      SparseIntArray ids = new SparseIntArray();
      VIEWS_WITH_IDS = ids;
      ids.put(R.id.logo, 6);
   }

   public LegalDocumentUpdateBindingImpl(DataBindingComponent component, View root) {
      // Resolves the seven views under root into an array before delegating.
      this(component, root, ViewDataBinding.mapBindings(component, root, 7, INCLUDES, VIEWS_WITH_IDS));
   }

   private LegalDocumentUpdateBindingImpl(DataBindingComponent component, View root, Object[] bindings) {
      // Slots: 0 root scroll view, 1 subtitle, 2 title, 3 terms label, 4 switch, 5 accept button,
      // 6 logo. 3 is the number of LiveData slots that can be observed.
      super(component, root, 3, (AppCompatButton)bindings[5], (TextView)bindings[2], (TextView)bindings[1], (ImageView)bindings[6], (SwitchCompat)bindings[4], (TextView)bindings[3]);
      // Writes the switch state into the presenter's navigation LiveData. executeBindings reads
      // that same value to enable the button and set the switch, so the switch and the LiveData
      // stay in step both ways. Nothing is written while no presenter is set.
      this.switchListener = new InverseBindingListener() {
         @Override
         public void onChange() {
            boolean isChecked = LegalDocumentUpdateBindingImpl.this.termsSwitch.isChecked();
            LegalDocumentAcceptViewModel viewModel = LegalDocumentUpdateBindingImpl.this.presenter;
            if (viewModel != null) {
               MutableLiveData liveData = viewModel.getNavigationLiveData();
               if (liveData != null) {
                  liveData.setValue(isChecked);
               }
            }

         }
      };
      // -1 marks every bit dirty, though invalidateAll below replaces it with 32.
      this.pendingFlags = -1L;
      this.acceptButton.setTag((Object)null);
      this.titleText.setTag((Object)null);
      this.subtitleText.setTag((Object)null);
      this.scrollView = (ScrollView)bindings[0];
      this.scrollView.setTag((Object)null);
      this.termsSwitch.setTag((Object)null);
      this.termsLabel.setTag((Object)null);
      setRootTag(root);
      this.acceptClickListener = new OnClickPositionListener(this, 2);
      this.termsClickListener = new OnClickPositionListener(this, 1);
      // Schedules the first full bind.
      this.invalidateAll();
   }

   /**
    * Handles slot 1, which executeBindings registers as the presenter's navigation LiveData; true
    * tells the base class a rebind is needed.
    */
   private boolean onAcceptedChanged(MutableLiveData liveData, int fieldId) {
      // Only whole-value changes (BR._all) mark the binding dirty; other field ids are
      // ignored.
      if (fieldId != BR._all) {
         return false;
      } else {
         synchronized(this) {
            this.pendingFlags |= 2L;
            return true;
         }
      }
   }

   /**
    * Handles slot 2, the presenter's GTC-checked LiveData that drives visibility, and sets bit 4.
    */
   private boolean onTermsChanged(MutableLiveData liveData, int fieldId) {
      if (fieldId != BR._all) {
         return false;
      } else {
         synchronized(this) {
            this.pendingFlags |= 4L;
            return true;
         }
      }
   }

   /**
    * Handles slot 0, the presenter's failure LiveData, and sets bit 1 so the snackbar block runs
    * again.
    */
   private boolean onCheckedChanged(MutableLiveData liveData, int fieldId) {
      if (fieldId != BR._all) {
         return false;
      } else {
         synchronized(this) {
            this.pendingFlags |= 1L;
            return true;
         }
      }
   }

   @Override
   public boolean hasPendingBindings() {
      synchronized(this) {
         if (this.pendingFlags == 0L) {
            return false;
         }
      }

      return true;
   }

   @Override
   public void invalidateAll() {
      synchronized(this) {
         this.pendingFlags = 32L;
      }

      this.requestRebind();
   }

   @Override
   protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
      boolean changed;
      if (localFieldId != 0) {
         if (localFieldId != 1) {
            if (localFieldId != 2) {
               changed = false;
            } else {
               changed = this.onTermsChanged((MutableLiveData)object, fieldId);
            }
         } else {
            changed = this.onAcceptedChanged((MutableLiveData)object, fieldId);
         }
      } else {
         changed = this.onCheckedChanged((MutableLiveData)object, fieldId);
      }

      return changed;
   }

   @Override
   public boolean setVariable(int variableId, Object variable) {
      if (BR.model == variableId) {
         this.setModel((LegalDocumentUpdateUiModel)variable);
      } else {
         if (BR.presenter != variableId) {
            return false;
         }

         this.setPresenter((LegalDocumentAcceptViewModel)variable);
      }

      return true;
   }

   @Override
   public final void onItemClick(int sourceId, View view) {
      LegalDocumentAcceptViewModel viewModel;
      if (sourceId != 1) {
         if (sourceId == 2) {
            viewModel = this.presenter;
            if (viewModel != null) {
               viewModel.acceptDocuments();
            }
         }
      } else {
         viewModel = this.presenter;
         if (viewModel != null) {
            viewModel.updateToGtcClicked();
         }
      }

   }

   @Override
   public void setModel(LegalDocumentUpdateUiModel model) {
      this.model = model;
      // Bit 8 makes only the text block (mask 40) run on the next pass, leaving the LiveData
      // blocks alone.
      synchronized(this) {
         this.pendingFlags |= 8L;
      }

      this.notifyPropertyChanged(BR.model);
      super.requestRebind();
   }

   @Override
   public void setPresenter(LegalDocumentAcceptViewModel presenter) {
      this.presenter = presenter;
      synchronized(this) {
         // Bit 16 is in masks 49, 50 and 52, so a new presenter re-registers and re-reads all
         // three LiveData values.
         this.pendingFlags |= 16L;
      }

      this.notifyPropertyChanged(BR.presenter);
      super.requestRebind();
   }

   @Override
   protected void executeBindings() {
      long dirtyFlags;
      // Because the bits are taken and zeroed under the lock, a change that arrives during binding
      // sets fresh bits and gets its own pass.
      synchronized(this) {
         dirtyFlags = this.pendingFlags;
         this.pendingFlags = 0L;
      }

      LegalDocumentUpdateUiModel uiModel = this.model;
      LegalDocumentAcceptViewModel viewModel = this.presenter;
      // 40 is 32|8, so text is resolved on a full rebind or a model change.
      long modelFlags = 40L & dirtyFlags;
      CharSequence headerText;
      CharSequence instructionText;
      if (modelFlags != 0L) {
         LabelUiModel header;
         LegalDocumentUpdatedLabelUiModel instruction;
         if (uiModel != null) {
            header = uiModel.getHeaderText();
            instruction = uiModel.getInstructionText();
         } else {
            instruction = null;
            header = null;
         }

         // Both texts are resolved with the root view's context; a null model leaves both null.
         headerText = header != null ? header.resolveText(this.getRoot().getContext()) : null;
         instructionText = instruction != null ? instruction.buildLinkedText(this.getRoot().getContext()) : null;
      } else {
         instructionText = null;
         headerText = null;
      }

      boolean checked = false;
      ErrorMessage failure;
      Boolean accepted;
      Visibility visibility;
      // 55 covers bits 1, 2, 4, 16 and 32. If none is set, the three LiveData values stay null,
      // and the later blocks, whose masks lie inside 55, are skipped as well.
      if ((55L & dirtyFlags) != 0L) {
         if ((dirtyFlags & 49L) != 0L) {
            LiveData failureLiveData;
            if (viewModel != null) {
               failureLiveData = viewModel.getFailureLiveData();
            } else {
               failureLiveData = null;
            }

            // Replaces the LiveData observed in slot 0 with this one, so its later changes return
            // through onFieldChange with id 0.
            this.updateLiveDataRegistration(0, failureLiveData);
            if (failureLiveData != null) {
               failure = (ErrorMessage)failureLiveData.getValue();
            } else {
               failure = null;
            }
         } else {
            failure = null;
         }

         if ((dirtyFlags & 50L) != 0L) {
            LiveData acceptedLiveData;
            if (viewModel != null) {
               acceptedLiveData = viewModel.getNavigationLiveData();
            } else {
               acceptedLiveData = null;
            }

            this.updateLiveDataRegistration(1, acceptedLiveData);
            if (acceptedLiveData != null) {
               accepted = (Boolean)acceptedLiveData.getValue();
            } else {
               accepted = null;
            }

            // safeUnbox turns a null Boolean into false, so the switch stays unchecked until a
            // value exists.
            checked = ViewDataBinding.safeUnbox(accepted);
         } else {
            accepted = null;
         }

         if ((dirtyFlags & 52L) != 0L) {
            LiveData visibilityLiveData;
            if (viewModel != null) {
               visibilityLiveData = viewModel.getGtcCheckedLiveData();
            } else {
               visibilityLiveData = null;
            }

            this.updateLiveDataRegistration(2, visibilityLiveData);
            if (visibilityLiveData != null) {
               visibility = (Visibility)visibilityLiveData.getValue();
            } else {
               visibility = null;
            }
         } else {
            visibility = null;
         }
      } else {
         visibility = null;
         failure = null;
         accepted = null;
      }

      // Runs only on a full rebind: listeners are attached once, and the highlight string is
      // applied to the label.
      if ((32L & dirtyFlags) != 0L) {
         this.acceptButton.setOnClickListener(this.acceptClickListener);
         CompoundButtonBindingAdapter.setListeners(this.termsSwitch, null, this.switchListener);
         this.termsLabel.setOnClickListener(this.termsClickListener);
         TextView label = this.termsLabel;
         LegalDocumentViewsKt.highlightText(label, label.getResources().getString(R.string.DocumentUpdateAgreeTermsAndConditionsHighlight));
      }

      if ((dirtyFlags & 50L) != 0L) {
         // The button gets the raw Boolean, which may be null, while the switch gets the unboxed
         // value.
         LegalDocumentViewsKt.setButtonEnabled(this.acceptButton, accepted);
         CompoundButtonBindingAdapter.setChecked(this.termsSwitch, checked);
      }

      if (modelFlags != 0L) {
         // titleText shows the instruction text and subtitleText the header text.
         TextViewBindingAdapter.setText(this.titleText, instructionText);
         TextViewBindingAdapter.setText(this.subtitleText, headerText);
      }

      if ((49L & dirtyFlags) != 0L) {
         // Runs on bits 1, 16 or 32, so the current failure, possibly null, is passed again after
         // each presenter change or full rebind.
         SnackBarUtils.showSnackbar(this.scrollView, failure);
      }

      if ((dirtyFlags & 52L) != 0L) {
         // The switch and the label share the visibility from the GTC-checked LiveData.
         BindingAdapters.setVisibility(this.termsSwitch, visibility);
         BindingAdapters.setVisibility(this.termsLabel, visibility);
      }
   }
}
