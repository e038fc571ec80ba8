// Stand-in for the unavailable host framework (com.lanvebex.catjdialog): a command with a focal area.
package com.lanvebex.catjdialog;

public interface CATIFocalContentHolder
{
  CATFrame getFocalArea();
}
