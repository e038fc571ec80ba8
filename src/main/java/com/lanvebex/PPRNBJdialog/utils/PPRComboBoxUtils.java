/*
 * Static helpers that replace a combo box's items and optionally select one, returning one of
 * three status codes. The overloads differ in where the items come from: plain strings, an array
 * of NLS strings, or an NLS string array. The NLS overloads show converted names and install a
 * one-way PPRCATTranslator as the item translator. A selection is attempted only when batchEffect
 * is true and newSelection is non-null. A match selects by position; otherwise an editable box
 * takes the text directly, and a non-editable box reports not found.
 */
package com.lanvebex.PPRNBJdialog.utils;

import com.lanvebex.PPRNBbase.interfaces.PPRNLSStringArrayIF;
import com.lanvebex.PPRNBbase.interfaces.PPRNLSStringIF;
import com.lanvebex.PPRNBbase.utils.PPRNLSStringServices;
import com.lanvebex.catjdialog.CATComboBox;
import com.lanvebex.catjsystem.catjsymonitor.CATIMonitor;
import com.lanvebex.catjsystem.catjsymonitor.CATMonitorManager;

public class PPRComboBoxUtils  {

  /**
   * Shared monitor; most trace calls check isTracing(1) first, so the message strings are only
   * built when tracing is on.
   */
  private static CATIMonitor _trace = CATMonitorManager.get("PPRNBJdialog");

  /**
   * SELECTION_NOT_CHANGED also covers calls where batchEffect is false or newSelection is null.
   */
  static public final int SELECTION_NOT_FOUND  = -1;
  static public final int SELECTION_CHANGED    = 1;
  static public final int SELECTION_NOT_CHANGED= 2;

  /**
   * Defaults batchEffect to true, so a selection is always attempted.
   */
  static public final int selectInComboBox(CATComboBox comboBox, String newSelection) {
    return selectInComboBox(comboBox, newSelection, true);
  }

  static public final int selectInComboBox(CATComboBox comboBox, String newSelection, boolean batchEffect) {
    int ret = SELECTION_NOT_CHANGED;

    if (_trace.isTracing(1)) _trace.traceText("PPRComboBoxUtils.selectInComboBox "+comboBox.getName()+" :"+newSelection);

    String currentSelection = comboBox.getSelection();
    // Asking for the current selection again returns NOT_CHANGED without touching the box.
    if (batchEffect &&
        newSelection != null &&
        !newSelection.equals(currentSelection)) {
      // Exact, case-sensitive match; the first of any duplicate items wins.
      for (int i = 0; i < comboBox.getItemCount(); i++) {
        if (comboBox.getItem(i).equals(newSelection)) {
          comboBox.setSelection(i);
          ret = SELECTION_CHANGED;
          break;
        }
      }
      // An editable box accepts text that is not among its items: "abc" becomes the selection and
      // the method returns CHANGED.
      if (ret != SELECTION_CHANGED) {
        if (comboBox.getEditable()) {
          comboBox.setSelection(newSelection);
          ret = SELECTION_CHANGED;
        }
        else {
          ret = SELECTION_NOT_FOUND;
          if (_trace.isTracing(1))
            _trace.traceText("PPRComboBoxUtils.selectInComboBox "+comboBox.getName()+" :"+newSelection+" not found !");
        }
      }
    }
    return ret;
  }

  /**
   * Fills the box without selecting anything; the status code is discarded.
   */
  static public final void fillComboBox(CATComboBox  comboBox,
					String[]     values) {
    fillComboBox(comboBox, values, null, false);
  }

  static public final int fillComboBox(CATComboBox  comboBox,
				       String[]     values,
				       String       newSelection,
				       boolean      batchEffect) {
    int ret = SELECTION_NOT_CHANGED;

    // A null array is shown as an empty list.
    String[] in = ((values == null) ? new String[0] : values);

    if (_trace.isTracing(1))
      _trace.traceText("PPRComboBoxUtils.fillComboBox "+comboBox.getName()+
		       " #"+in.length+
		       " newSelection:"+newSelection);

    // Items are replaced before the selection is made, so the index found below refers to the new
    // list.
    comboBox.setItems(in);
    if (values != null && values.length > 0) {
      if (batchEffect && newSelection != null) {
        for (int i=0;i < values.length;i++) {
          if (newSelection.equals(values[i])) {
            comboBox.setSelection(i);
            ret = SELECTION_CHANGED;
	    break;
          }
        }
	if (ret != SELECTION_CHANGED) {
          if (comboBox.getEditable()) {
   	    comboBox.setSelection(newSelection);
	    ret = SELECTION_CHANGED;
	  }
	  else {
	    ret = SELECTION_NOT_FOUND;
            if (_trace.isTracing(1))
              _trace.traceText("PPRComboBoxUtils.fillComboBox "+comboBox.getName()+" :"+newSelection+" not found !");
	  }
	}
      }
    }
    else if (batchEffect && newSelection != null && comboBox.getEditable()) {
      // With no items, an editable box still gets the text, while a non-editable one returns
      // NOT_CHANGED rather than NOT_FOUND.
      comboBox.setSelection(newSelection);
      ret = SELECTION_CHANGED;
    }
    return ret;
  }

  static public final void fillComboBox(CATComboBox       comboBox,
				        PPRNLSStringIF[]  nlsstrings) {
    fillComboBox(comboBox, nlsstrings, null, false);
  }

  static public final void fillComboBox(CATComboBox          comboBox,
					PPRNLSStringArrayIF  nlsstrings) {
    fillComboBox(comboBox, nlsstrings, null, false);
  }

  static public final int fillComboBox(CATComboBox       comboBox,
				       PPRNLSStringIF[]  nlsstrings,
				       String            newSelection,
				       boolean           batchEffect) {
    int ret = SELECTION_NOT_CHANGED;
    // The displayed items are the converted names; a null result becomes an empty list.
    String[] in = PPRNLSStringServices.convertToString(comboBox.getSession(), nlsstrings, true);
    if (in == null) in = new String[0];

    if (_trace.isTracing(1))
      _trace.traceText("PPRComboBoxUtils.fillComboBox "+comboBox.getName()+
		       " #"+in.length+
		       " newSelection:"+newSelection);

    comboBox.setItems(in);
    try {
      // The translator is one-way, so only the forward table is built. A failure is only traced,
      // and the items set above stay in place.
      comboBox.setItemTranslator(new PPRCATTranslator(comboBox.getSession(), nlsstrings, false));
    }
    catch (Exception e) {
      _trace.traceException("PPRComboBoxUtils.fillComboBox", e);
    }

    if (nlsstrings != null && nlsstrings.length > 0) {
      if (batchEffect && newSelection != null) {
        for (int i=0;i < nlsstrings.length;i++) {
	  // Null entries are skipped, but i is still passed to setSelection, so a match selects the
	  // right item only while the item list keeps one position per array entry.
	  if (nlsstrings[i] == null) continue;
          // The text matches either the internal name or the displayed name, so callers may pass
          // either one.
          if (newSelection.equals(nlsstrings[i].getInternalName()) ||
              newSelection.equals(nlsstrings[i].getNLSName(comboBox.getSession()))) {
            comboBox.setSelection(i);
            ret = SELECTION_CHANGED;
	    break;
          }
        }
	if (ret != SELECTION_CHANGED) {
          if (comboBox.getEditable()) {
   	    comboBox.setSelection(newSelection);
	    ret = SELECTION_CHANGED;
	  }
	  else {
	    ret = SELECTION_NOT_FOUND;
            if (_trace.isTracing(1))
              _trace.traceText("PPRComboBoxUtils.fillComboBox "+comboBox.getName()+" :"+newSelection+" not found !");
          }
	}
      }
    }
    else if (batchEffect && newSelection != null && comboBox.getEditable()) {
      comboBox.setSelection(newSelection);
      ret = SELECTION_CHANGED;
    }
    return ret;
  }

  static public final int fillComboBox(CATComboBox          comboBox,
				       PPRNLSStringArrayIF  nlsstrings,
				       String               newSelection,
				       boolean              batchEffect) {
    int ret = SELECTION_NOT_CHANGED;
    String[] in = PPRNLSStringServices.convertToString(comboBox.getSession(), nlsstrings, true);
    if (in == null) in = new String[0];

    if (_trace.isTracing(1))
      _trace.traceText("PPRComboBoxUtils.fillComboBox "+comboBox.getName()+
		       " #"+in.length+
		       " newSelection:"+newSelection);

    comboBox.setItems(in);
    try {
      // Built from the array, this translator looks names up through the array on each call
      // instead of using tables.
      comboBox.setItemTranslator(new PPRCATTranslator(comboBox.getSession(), nlsstrings, false));
    }
    catch (Exception e) {
      _trace.traceException("PPRComboBoxUtils.fillComboBox", e);
    }

    // A null array counts as zero names and falls through to the editable-text branch.
    int nbNames = ((nlsstrings == null) ? 0 : nlsstrings.getNameCount());
    if (nbNames > 0) {
      if (batchEffect && newSelection != null) {
        for (int i=0;i < nbNames;i++) {
          if (newSelection.equals(nlsstrings.getInternalName(i)) ||
              newSelection.equals(nlsstrings.getNLSName(comboBox.getSession(), i))) {
            comboBox.setSelection(i);
            ret = SELECTION_CHANGED;
	    break;
          }
        }
	if (ret != SELECTION_CHANGED) {
          if (comboBox.getEditable()) {
   	    comboBox.setSelection(newSelection);
	    ret = SELECTION_CHANGED;
	  }
	  else {
	    ret = SELECTION_NOT_FOUND;
            if (_trace.isTracing(1))
              _trace.traceText("PPRComboBoxUtils.fillComboBox "+comboBox.getName()+" :"+newSelection+" not found !");
          }
	}
      }
    }
    else if (batchEffect && newSelection != null && comboBox.getEditable()) {
      comboBox.setSelection(newSelection);
      ret = SELECTION_CHANGED;
    }
    return ret;
  }


} // end of PPRComboBoxUtils class
