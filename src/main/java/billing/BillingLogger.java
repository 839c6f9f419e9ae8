package billing;

import logging.LogBridge;

public final class BillingLogger extends LogBridge {
}
