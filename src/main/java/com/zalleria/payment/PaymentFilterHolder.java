/*
 * Holds one PaymentFilter created when this class is initialized.
 */
package com.zalleria.payment;

final class PaymentFilterHolder
{
    static PaymentFilter filter = new PaymentFilter();
}
