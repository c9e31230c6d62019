package ttcustom;

import com.smart.system.advertisement.CustomSdkController;

/**
 * The app's privacy decisions (CustomSdkController) handed to TopOn's Pangle and GroMore adapters.
 */
public class TopOnCustomController {

    private final CustomSdkController controller;

    public TopOnCustomController(CustomSdkController controller) {
        this.controller = controller;
    }
}
