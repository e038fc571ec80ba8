// Stand-in for the unavailable host framework (com.lanvebex.catjsystem): sorting helpers.
package com.lanvebex.catjsystem;

import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;

/**
 * Sorts arrays with a comparator, ascending or descending.
 */
public class CATSortServices
{
  /** Sorts the array in place; ascending when iAscending, else descending. */
  public static void sort( Object[] iArray, Comparator iComparator, boolean iAscending )
  {
    if( iArray == null )
      return;
    Arrays.sort( iArray, iAscending ? iComparator : Collections.reverseOrder( iComparator ) );
  }

  /** Compares the elements' strings, ignoring case when iIgnoreCase (ties then ordered by case); null first. */
  public static Comparator getStringComparator( final boolean iIgnoreCase )
  {
    return new Comparator()
    {
      public int compare( Object iA, Object iB )
      {
        if( iA == null || iB == null )
          return iA == null ? ( iB == null ? 0 : -1 ) : 1;
        String a = iA.toString();
        String b = iB.toString();
        int c = iIgnoreCase ? a.compareToIgnoreCase( b ) : 0;
        return c != 0 ? c : a.compareTo( b );
      }
    };
  }
}
