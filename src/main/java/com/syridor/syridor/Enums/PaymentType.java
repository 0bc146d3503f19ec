/*
 * Payment methods with fixed integer codes, 0 for cash and 1 for online, plus a lookup from code
 * to display title.
 */
package com.syridor.syridor.Enums;

public enum PaymentType {
    Cash(0),
    Online(1);

    int value;
    PaymentType(int value){
        this.value= value;
    }

    public int getValue() {
        return value;
    }

    /**
     * Any code other than 0 or 1 yields an empty string rather than null.
     */
    public static String getTitle(int value){
        String string = "";

        switch (value){
            case 0:
                string = "نقدی";
                break;
            case 1:
                string = "آنلاین";
                break;
        }

        return string;
    }
}
