/*
 * Switches the detail screen of the owner's parent to view mode 2 and rebinds the left, middle and
 * right commands to the primary, select and close commands.
 */
package app.game2;

final class ApplyStateAction implements Task {
	private DetailCommand owner;

	ApplyStateAction(DetailCommand owner) {
		this.owner = owner;
	}

	public final void run() {
		DetailCommand.getParent(owner).screen.viewMode = 2;
		DetailCommand.getParent(owner).screen.rightCommand = DetailCommand.getParent(owner).screen.detailView.closeCommand;
		DetailCommand.getParent(owner).screen.middleCommand = DetailCommand.getParent(owner).screen.selectCommand;
		DetailCommand.getParent(owner).screen.leftCommand = DetailCommand.getParent(owner).screen.primaryCommand;
	}
}
