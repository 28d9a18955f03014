package com.galdatix.sevenseassolitaire;

class ObjInfo {
	/**
	 * These statics are shared by every ObjInfo, and reset overwrites height.
	 */
	static int height;
	static int width;
	static int posX;
	static int posY;
	float alpha;
	ObjectList objList;
	int time;
	float targetAlpha;
	public final int draw() {
		Graphics.setColor(0, 0, 0);
		Graphics.setAlpha((float)(0.5) * alpha);
		Graphics.drawRect(posX, posY, width, height);
		Graphics.setColor(255, 255, 255);
		Graphics.setAlpha(alpha);
		if (objList.count() != 0) {
			Objective obj;
			ObjectiveEnumerator t;
			t = objList.objectEnumerator();while(t.hasNext()) {
				obj = t.nextObject();
				obj.draw4(alpha, 0);
			}
			GuiFunctions.drawText(Globals.levelSummary.txtObjectives, posX + width / 2 - (GuiFunctions.textWidth(Globals.levelSummary.txtObjectives) / 2), posY + 5);
		}
		else{
			GuiFunctions.drawText(Globals.levelSummary.txtObjectivesAchieved, posX + width / 2 - (GuiFunctions.textWidth(Globals.levelSummary.txtObjectivesAchieved) / 2), posY + 10);
		}
		Graphics.setAlpha(1);
		return 0;
	}

	// Fades the panel toward the target alpha; hides it once the display time is over
	public final int update() {
		// Once the display time has passed, the panel always fades toward 0.
		if (App.millisecs() > time) {
			targetAlpha = (0.0f);
		}
		if (alpha < targetAlpha) {
			// At delta 1, a full fade from 0 to 1 takes 20 updates. The clamp prevents overshoot.
			alpha += DeltaTime.delta * (0.05f);
			if (alpha > targetAlpha) {
				alpha = targetAlpha;
			}
		}
		if (alpha > targetAlpha) {
			alpha -= DeltaTime.delta * (0.05f);
			if (alpha < targetAlpha) {
				alpha = targetAlpha;
			}
		}
		return 0;
	}

	public ObjInfo() {
		alpha = 0;
		objList = new ObjectList().init();
		time = 0;
		targetAlpha = 0;
	}

	public final ObjInfo init() {
		return this;
	}

	public final int reset(Stage st, StageData std) {
		Objective obj;
		ObjectiveEnumerator t;
		targetAlpha = (1.0f);
		// The panel stays targeted at full alpha for 4000 ms.
		time = App.millisecs() + 4000;
		if (Globals.levelSummary.checkIfObjectivesAllDone() != 0) {
			// An empty list makes draw show the achieved text instead of objectives.
			height = 60;
			objList = new ObjectList().init();
		}
		else{
			// Example: 3 objectives give a height of (3 + 1) * 40 = 160.
			height = (st.objectives.count() + 1) * 40;
			objList = Objectives.createObjectivesDrawList(st.objectives, (posX + width / 2), (posY + 20), width, height);
			t = objList.objectEnumerator();while(t.hasNext()) {
				obj = t.nextObject();
				obj.checkIfPassed(std, null);
				if (obj.passed != 0) {
					// Objectives that have already passed start fully completed rather than
					// animating.
					obj.p = (1.0f);
					obj.dp = (1.0f);
				}
			}
		}
		return 0;
	}

}
