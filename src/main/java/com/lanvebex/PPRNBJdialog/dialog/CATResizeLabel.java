package com.lanvebex.PPRNBJdialog.dialog;

import com.lanvebex.catjdialog.CATDialog;
import com.lanvebex.catjdialog.CATLabel;
import com.lanvebex.catjdialog.CATNotification;
import com.lanvebex.catjdialog.CATNotificationList;

/**
 * A label with an adjustable maximum size (130 by 110 by default) and an optional link that posts
 * a navigate notification.
 */
public class CATResizeLabel extends CATLabel
{
 /**
 * Create an instance on the specified dialog, with the specified text and alignment.
 * @param dialog The parent dialog of this object.
 * @param name The label of this object.
 * @param align Define the alignment of this object.
 */
 public CATResizeLabel(CATDialog dialog, String name, int align)
 {
  super(dialog, name, align);
 }

 /**
 * Create an instance on the specified dialog, with the specified text and alignment 0.
 * @param dialog The parent dialog of this object.
 * @param name The label of this object.
 */
 public CATResizeLabel(CATDialog dialog, String name)
 {
  this(dialog, name, 0);
 }/*
getMaxHeight
Gives Label component MaxHeight information.

int getMaxHeight()
Returns int: Label component MaxHeight value.
 */

public int getMaxHeight()
 {
  return _maxHeight;
 }

/*
getMaxWidth
Gives Label component MaxWidth information.

int getMaxWidth()
Returns int: Label component MaxWidth value.
 
 */

public int getMaxWidth()
 {
  return _maxWidth;
 }
 /*
protected String getExtensionClass(String baseClass, String type) [Override]
Internal. Returns the name of the renderer class for the given extension.
 
 */

protected String getExtensionClass(String baseClass, String type)
  {
    // Builds the renderer class name by convention, for example extension "html" gives
    // com.lanvebex.PPRNBJdialog.dialog.html.CATResizeLabel_html.
    return "com.lanvebex.PPRNBJdialog.dialog."+type+".CATResizeLabel_"+type;
  } 
 
  private int _maxWidth = 130;
  private int _maxHeight = 110;
 /*
setMaxHeight
Defines the label component MaxHeight value.

void setMaxHeight(int height)
Parameter(s)
height: int
The label component value to be set. By default, this value is 110.
Returns void.
 * */
 public void setMaxHeight(int height)
 {
  _maxHeight = height;
 }

 /*
setMaxWidth
Defines the label component MaxWidth value.

void setMaxWidth(int width)
Parameter(s):

width: int
The label component value to be set. By default, this value is 130.
Returns: void.
 * */
 public void setMaxWidth(int width)
 {
  _maxWidth = width;
 }
	private boolean _hasLink = false;
 /*
hasLink
Tells or not if the label component has a Link.

boolean hasLink()
Returns: boolean - true if label component has a link, false elsewhere.

 * */
 public boolean hasLink()
 {
  return _hasLink;
 }
 /*
_internalNavigate
Internal. Adds the navigate notification to the list of notifications if the list is not null.

boolean _internalNavigate(CATNotificationList notificationList)

Parameter(s):
notificationList: CATNotificationList 
A list of notifications.

Returns:

boolean - true.
 */
 public boolean _internalNavigate(CATNotificationList notificationList)
 {
  // With a null list nothing is sent, but the method still returns true.
  if(notificationList != null)
   notificationList.add(this, getNavigateNotification());
  return true;
 }

 public CATNotification getNavigateNotification()
 {
  return _navigate;
 }

 /*

setLink
Defines Label Component's Link Value.

void setLink(boolean hasLink)
Parameter(s):
hasLink: boolean
Label Component's LinkValue.

Returns: void

* */
 public void setLink(boolean hasLink)
 {
  _hasLink = hasLink;
 }

 /**
 * Notification sent when the link of the label is navigated.
 */
 static CATNotification _navigate = new CATNotification("Link Navigate");
}
