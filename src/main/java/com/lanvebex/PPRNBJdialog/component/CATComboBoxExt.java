package com.lanvebex.PPRNBJdialog.component;

import com.lanvebex.catjdialog.CATComboBox;
import com.lanvebex.catjdialog.CATDialog;
import com.lanvebex.catjdialog.CATNotification;

/**
 * Combo box whose item list is refreshed from the typed text.
 * <br>
 * When the drop-down is opened, the combo servlet sets the typed text and sends
 * the drop-down activated notification, so that the application's callback can
 * fill the items again before they are sent back to the page.
 */
public class CATComboBoxExt extends CATComboBox
{
  /**
   * Sent when the drop-down list is requested.
   */
  private CATNotification _dropDownActivated = new CATNotification("Drop Down Activated");

  public CATComboBoxExt(CATDialog parent, String name)
  {
    super(parent, name);
  }

  /**
   * The renderer class is built from the subclass's simple name. For "x.y.CATComboBoxExt" and type
   * "html" this gives "com.lanvebex.PPRNBJdialog.component.html.CATComboBoxExt_html". A name
   * without a dot is used whole, since lastIndexOf gives -1.
   */
  protected String getExtensionClass(String subclass, String type)
  {
    String className = subclass.substring(subclass.lastIndexOf('.')+1) + "_" + type;
    return "com.lanvebex.PPRNBJdialog.component." + type + "." + className;
  }

  /**
   * Retrieves the notification sent when the drop-down list is requested.
   */
  public CATNotification getDropDownActivatedNotification()
  {
    // The same notification instance is returned on every call, so it can be used as the callback
    // key.
    return _dropDownActivated;
  }

  /**
   * Sets the typed text as the selection of the combo.
   */
  public void setText(String text)
  {
    // The typed text becomes the selection even when it matches no item.
    setSelection(text);
  }
}
