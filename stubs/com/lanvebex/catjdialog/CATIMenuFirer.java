// Stand-in for the unavailable host framework (com.lanvebex.catjdialog): a widget that fires menu commands.
package com.lanvebex.catjdialog;

public interface CATIMenuFirer
{
  CATMenuNotification getMenuNotification();
  void _internalFireCommand( Object iContext, String iCommand );
}
