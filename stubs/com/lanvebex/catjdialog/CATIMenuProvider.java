// Stand-in for the unavailable host framework (com.lanvebex.catjdialog): a widget that provides a menu.
package com.lanvebex.catjdialog;

public interface CATIMenuProvider
{
  boolean hasMenu();
  CATMenuModel getMenu( Object iContext );
}
