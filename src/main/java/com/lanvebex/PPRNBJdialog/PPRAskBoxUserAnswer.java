package com.lanvebex.PPRNBJdialog;

import com.lanvebex.catjdialog.CATDialog;

import java.util.Hashtable;

/**
 * Interface to Encapsulate Action after User Accept or not Ask Box
 * Associated to PPRAskBox.
 */
public interface PPRAskBoxUserAnswer
{
    /* Methods */
    
    /**
     * To Set Inputs Message Service Parameters (can containt data for UserAnswer computation)
     * @param iInputs Hashtable iInputs
     */
    public void setInputs(Hashtable iInputs) ;
    
    /** To Be Implemented by User defined result object,
     * Called by Crud Box in sub Dialog callback cancel or accept
     * @param iDialogBox CATDialog iDialogBox
     * @param iAnswerPositive boolean if true OK pushed
     */
    public void userAnswered(CATDialog iDialogBox,boolean iAnswerPositive) ;
}
