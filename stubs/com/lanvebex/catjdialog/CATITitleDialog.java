// Stand-in for the unavailable host framework (com.lanvebex.catjdialog): a dialog that has a title.
package com.lanvebex.catjdialog;

public interface CATITitleDialog
{
  String getTitle();
}
