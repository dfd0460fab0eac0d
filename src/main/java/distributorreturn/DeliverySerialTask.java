package distributorreturn;

/**
 * Key of DeliverySerialTask results: serial advice (ProductDeliveryAdviceDTO) that ReturnAddActivity shows in
 * its serial picker. Nothing in the app runs this lookup yet, so only the key exists.
 */
public class DeliverySerialTask {
    public static Integer KEY = DeliverySerialTask.class.getName().hashCode();
}
