/*
 * Vehicle kinds for a transfer, each with an integer code from 1 to 4. Two static lookups turn a
 * code or a lowercase name into a constant, and getTitle turns a constant's stored code back into
 * its display title.
 */
package com.syridor.syridor.Enums;

public enum  TransferType{
    Taxi(1),
    Nissan(2),
    Vanet(3),
    Motor(4);

    private int value;
    TransferType(int value){
        this.value = value;
    }
    public int getValue(){
        return value;
    }

    /**
     * Unknown codes, including 0, return null, so callers must check the result.
     */
    public static TransferType getTransferType(int id){
        TransferType type=null;
        switch (id){
            case 1:
                type= TransferType.Taxi;
                break;
            case 2:
                type= TransferType.Nissan;
                break;
            case 3:
                type= TransferType.Vanet;
                break;
            case 4:
                type= TransferType.Motor;
                break;
        }
        return type;
    }
    /**
     * Matching is exact and case-sensitive against the listed keys, so Nissan is found only by
     * "neissan"; unknown names return null, and a null name throws NullPointerException from the
     * string switch.
     */
    public static TransferType getTransferType(String name){
        TransferType type=null;
        switch (name){
            case "vanet":
                type= TransferType.Vanet;
                break;
            case "taxi":
                type= TransferType.Taxi;
                break;
            case "neissan":
                type= TransferType.Nissan;
                break;
            case "motor":
                type= TransferType.Motor;
                break;
        }
        return type;
    }

    /**
     * Switches on the stored code rather than the constant, so changing a code in a constructor
     * call also needs the matching case here changed.
     */
    public String getTitle(){
        String string = "";

        switch (value){
            case 1:
                string = "تاکسی";
                break;
            case 2:
                string = "نیسان";
                break;
            case 3:
                string = "وانت";
                break;
            case 4:
                string = "پیک";
                break;
        }

        return string;
    }
}
