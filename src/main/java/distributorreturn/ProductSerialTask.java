package distributorreturn;

/**
 * Key of ProductSerialTask results: serial advice (ProductDeliveryAdviceDTO) that ReturnAddActivity shows in
 * its serial picker. Nothing in the app runs this lookup yet, so only the key exists.
 */
public class ProductSerialTask {
    public static Integer KEY = ProductSerialTask.class.getName().hashCode();
}
