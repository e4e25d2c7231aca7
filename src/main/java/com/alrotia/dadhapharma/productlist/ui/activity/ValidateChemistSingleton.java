/*
 * Keeps one Validation list for the whole process in a static field. The accessors are static, so
 * they work without getInstance, and the setter keeps the caller's list itself, not a copy.
 */
package com.alrotia.dadhapharma.productlist.ui.activity;

import com.alrotia.dadhapharma.productlist.model.Validation;

import java.util.List;

public class ValidateChemistSingleton
{
    private static final ValidateChemistSingleton ourInstance = new ValidateChemistSingleton();

    private static List<Validation> validationList;

    public static ValidateChemistSingleton getInstance()
    {
        return ourInstance;
    }

    private ValidateChemistSingleton()
    {
    }

    public static List<Validation> getValidationList() {
        // Null until setValidationList is called.
        return validationList;
    }

    public static void setValidationList(List<Validation> validationList) {
        ValidateChemistSingleton.validationList = validationList;
    }
}
