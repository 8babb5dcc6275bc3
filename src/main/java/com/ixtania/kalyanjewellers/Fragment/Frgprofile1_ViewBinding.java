/*
 * Wires the fields of a Frgprofile1 to the views of its inflated layout, and later clears them.
 * The constructor finds each view in source by resource id and casts it to the field's type.
 * Construction therefore fails at once if the layout lacks any of the twenty-one ids. unbind then
 * nulls those same fields and drops the target reference. The two calls must come in that order,
 * and unbind may run only once per binding.
 */
package com.ixtania.kalyanjewellers.Fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixtania.kalyanjewellers.R;

/**
 * Binds the step-one profile form of Frgprofile1 to its inflated view.
 */
public class Frgprofile1_ViewBinding implements Unbinder {
  /**
   * Set only between construction and unbind; null afterwards marks the binding as spent.
   */
  private Frgprofile1 target;

  /**
   * Must run on the UI thread after the layout has been inflated into source. The fields are
   * assigned directly, so Frgprofile1 must keep them non-private and in this package.
   */
  @UiThread
  public Frgprofile1_ViewBinding(Frgprofile1 target, View source) {
    this.target = target;

    // Each lookup throws if the id is absent or the view has another type.
    target.tv_personal_info = Utils.findRequiredViewAsType(source, R.id.personal_info_text, "field 'tv_personal_info'", TextView.class);
    target.tv_gender = Utils.findRequiredViewAsType(source, R.id.gender_text, "field 'tv_gender'", TextView.class);
    target.rb_female = Utils.findRequiredViewAsType(source, R.id.rbutton_female, "field 'rb_female'", RadioButton.class);
    target.rb_male = Utils.findRequiredViewAsType(source, R.id.rbutton_male, "field 'rb_male'", RadioButton.class);
    target.mTxtMaleIcon = Utils.findRequiredViewAsType(source, R.id.mTxtMaleIcon, "field 'mTxtMaleIcon'", TextView.class);
    target.mTxtFemaleIcon = Utils.findRequiredViewAsType(source, R.id.mTxtFemaleIcon, "field 'mTxtFemaleIcon'", TextView.class);
    // Some fields read ids that differ from their names: mTxtMaleTickIcon reads rbutton_male_tick
    // and rg_gender reads rgroup_gender. Renaming a layout id means changing the R reference here,
    // not the field.
    target.mTxtMaleTickIcon = Utils.findRequiredViewAsType(source, R.id.rbutton_male_tick, "field 'mTxtMaleTickIcon'", TextView.class);
    target.mTxtFemaleTickIcon = Utils.findRequiredViewAsType(source, R.id.rbutton_female_tick, "field 'mTxtFemaleTickIcon'", TextView.class);
    target.rg_gender = Utils.findRequiredViewAsType(source, R.id.rgroup_gender, "field 'rg_gender'", RadioGroup.class);
    target.ref_a_frnd_text = Utils.findRequiredViewAsType(source, R.id.ref_a_frnd_text, "field 'ref_a_frnd_text'", TextView.class);
    target.m_et_editTextRCode = Utils.findRequiredViewAsType(source, R.id.editTextRCode, "field 'm_et_editTextRCode'", EditText.class);
    target.emailIdTextLastName = Utils.findRequiredViewAsType(source, R.id.emailIdTextLastName, "field 'emailIdTextLastName'", EditText.class);
    target.m_et_editTextFname = Utils.findRequiredViewAsType(source, R.id.editTextFname, "field 'm_et_editTextFname'", EditText.class);
    target.m_et_editTextLastName = Utils.findRequiredViewAsType(source, R.id.editTextLastName, "field 'm_et_editTextLastName'", EditText.class);
    target.editTextPinCode = Utils.findRequiredViewAsType(source, R.id.editTextPinCode, "field 'editTextPinCode'", EditText.class);
    target.m_et_editTextBdate = Utils.findRequiredViewAsType(source, R.id.editTextBdate, "field 'm_et_editTextBdate'", EditText.class);
    target.editTextState99 = Utils.findRequiredViewAsType(source, R.id.editTextState99, "field 'editTextState99'", EditText.class);
    target.editTextcity99 = Utils.findRequiredViewAsType(source, R.id.editTextcity99, "field 'editTextcity99'", EditText.class);
    target.mTxtDateIcon = Utils.findRequiredViewAsType(source, R.id.mTxtDateIcon, "field 'mTxtDateIcon'", TextView.class);
    target.mTxtStateIcon = Utils.findRequiredViewAsType(source, R.id.mTxtStateIcon, "field 'mTxtStateIcon'", TextView.class);
    target.mTxtcityIcon = Utils.findRequiredViewAsType(source, R.id.mTxtcityIcon, "field 'mTxtcityIcon'", TextView.class);
  }

  /**
   * Subclasses that override this must call it, so that every field still gets cleared.
   */
  @Override
  @CallSuper
  public void unbind() {
    // The reference is copied to a local so the field can be nulled first; a second call then hits
    // the check below instead of clearing again.
    Frgprofile1 target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling each view lets the views be collected while the fragment itself lives on. Any use of
    // these fields after this point sees null.
    target.tv_personal_info = null;
    target.tv_gender = null;
    target.rb_female = null;
    target.rb_male = null;
    target.mTxtMaleIcon = null;
    target.mTxtFemaleIcon = null;
    target.mTxtMaleTickIcon = null;
    target.mTxtFemaleTickIcon = null;
    target.rg_gender = null;
    target.ref_a_frnd_text = null;
    target.m_et_editTextRCode = null;
    target.emailIdTextLastName = null;
    target.m_et_editTextFname = null;
    target.m_et_editTextLastName = null;
    target.editTextPinCode = null;
    target.m_et_editTextBdate = null;
    target.editTextState99 = null;
    target.editTextcity99 = null;
    target.mTxtDateIcon = null;
    target.mTxtStateIcon = null;
    target.mTxtcityIcon = null;
  }
}
