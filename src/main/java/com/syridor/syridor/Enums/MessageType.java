/*
 * Message kinds; the charge screen passes Danger to MessageDialog for server errors.
 */
package com.syridor.syridor.Enums;

public enum  MessageType
{
        Success,
        Warning,
        Danger,
        Question,
        Info,
        Waiting
}
