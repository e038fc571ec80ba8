// Stand-in for the unavailable host framework (com.lanvebex.catjdialog): a command that has a toolbar.
package com.lanvebex.catjdialog;

public interface CATIToolbarHolder
{
  CATMenuModel getToolbar();
  void _internalActivateToolbar( CATNotificationList iList, String iItem );
}
